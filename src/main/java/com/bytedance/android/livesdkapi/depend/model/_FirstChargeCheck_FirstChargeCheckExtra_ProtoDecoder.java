/*
 * Decodes the protobuf first-charge panel message into a FirstChargeInfo.ChargePanel: texts,
 * scheme URLs, a charge type, several images and four repeated lists. Plain images go through
 * _ImageModel_ProtoDecoder, flexible images through
 * _FirstChargeCheck_FlexImageStruct_ProtoDecoder, and rich-text entries through
 * _FirstChargeCheck_FirstChargeCheckExtra_RichTextModel_ProtoDecoder. Each of these reads its
 * nested message from the same reader before this loop continues. _FirstChargeCheck_ProtoDecoder
 * calls decodeStatic for field 3 of the top-level message.
 */
package com.bytedance.android.livesdkapi.depend.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.recharge2.FirstChargeInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _FirstChargeCheck_FirstChargeCheckExtra_ProtoDecoder implements ProtoDecoder<FirstChargeInfo.ChargePanel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FirstChargeInfo.ChargePanel decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89006);
        // If a Robust patch claims the call, its result replaces the whole decode.
        if (result.isSupported) {
            return (FirstChargeInfo.ChargePanel) result.result;
        }
        FirstChargeInfo.ChargePanel chargePanel = new FirstChargeInfo.ChargePanel();
        // All four repeated fields start as empty lists, so fields that never appear still read as
        // empty. Each occurrence appends one entry in wire order.
        chargePanel.rule = new ArrayList<>();
        chargePanel.panelBottomDesc = new ArrayList<>();
        chargePanel.panelTopDesc = new ArrayList<>();
        chargePanel.giftPanelTopDesc = new ArrayList<>();
        // The token from beginMessage is handed back to endMessage when nextTag returns -1.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return chargePanel;
            } else if (tag == 5) {
                chargePanel.rule.add(ProtoHelper.readString(protoReader));
            } else if (tag != 8) {
                if (tag == 9) {
                    chargePanel.newPanelBottomBgImg = _FirstChargeCheck_FlexImageStruct_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 10) {
                    chargePanel.roomChargeBtnImg = _FirstChargeCheck_FlexImageStruct_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 11) {
                    chargePanel.introBgImg = _FirstChargeCheck_FlexImageStruct_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 15) {
                    chargePanel.panelBottomSchemeUrl = ProtoHelper.readString(protoReader);
                } else if (tag != 16) {
                    if (tag == 17) {
                        chargePanel.giftPanelTopSchemeUrl = ProtoHelper.readString(protoReader);
                    } else if (tag != 18) {
                        // Trace for tag 13: it misses 5, 8, 9, 10, 11, 15, 16, 17 and 18 above,
                        // then misses cases 1 to 4 and 6 to 7 in the switches, and finally reaches
                        // case 13, which sets roomChargeType.
                        switch (tag) {
                            case 1:
                                chargePanel.givingDesc = ProtoHelper.readString(protoReader);
                                continue;
                            case 2:
                                chargePanel.giftImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                                continue;
                            case 3:
                                chargePanel.panelBottomDesc.add(_FirstChargeCheck_FirstChargeCheckExtra_RichTextModel_ProtoDecoder.decodeStatic(protoReader));
                                continue;
                            case 4:
                                chargePanel.panelTopImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                                continue;
                            default:
                                switch (tag) {
                                    case 6:
                                        chargePanel.panelBottomBgImg = _FirstChargeCheck_FlexImageStruct_ProtoDecoder.decodeStatic(protoReader);
                                        continue;
                                    case 7:
                                        chargePanel.panelTopBgImg = _FirstChargeCheck_FlexImageStruct_ProtoDecoder.decodeStatic(protoReader);
                                        continue;
                                    default:
                                        switch (tag) {
                                            case 12:
                                                chargePanel.introChargeBtnText = ProtoHelper.readString(protoReader);
                                                continue;
                                            case 13:
                                                chargePanel.roomChargeType = ProtoHelper.readInt32(protoReader);
                                                continue;
                                            case 14:
                                                chargePanel.roomChargeBtnStaticImg = _FirstChargeCheck_FlexImageStruct_ProtoDecoder.decodeStatic(protoReader);
                                                continue;
                                            // Only a tag matched by none of the chains or switches
                                            // reaches skipField, which is how numbers above 18 are
                                            // passed over.
                                            default:
                                                ProtoHelper.skipField(protoReader);
                                                continue;
                                        }
                                }
                        }
                    } else {
                        chargePanel.giftPanelTopLynxUrl = ProtoHelper.readString(protoReader);
                    }
                } else {
                    chargePanel.giftPanelTopDesc.add(_FirstChargeCheck_FirstChargeCheckExtra_RichTextModel_ProtoDecoder.decodeStatic(protoReader));
                }
            } else {
                chargePanel.panelTopDesc.add(_FirstChargeCheck_FirstChargeCheckExtra_RichTextModel_ProtoDecoder.decodeStatic(protoReader));
            }
        }
    }

    /**
     * decode is the ProtoDecoder entry point; after its own patch check it returns the result of
     * decodeStatic unchanged.
     */
    @Override
    public final FirstChargeInfo.ChargePanel decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89007);
        if (result.isSupported) {
            return (FirstChargeInfo.ChargePanel) result.result;
        }
        return decodeStatic(protoReader);
    }
}
