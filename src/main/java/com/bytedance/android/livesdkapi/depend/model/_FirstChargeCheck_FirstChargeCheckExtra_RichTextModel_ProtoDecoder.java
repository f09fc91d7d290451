/*
 * Decodes one protobuf rich-text entry into a FirstChargeInfo.ChargePanel.PanelText with type,
 * text, image, font size, font colour and weight, and skips any other field.
 * _FirstChargeCheck_FirstChargeCheckExtra_ProtoDecoder calls decodeStatic for each entry of its
 * panelBottomDesc, panelTopDesc and giftPanelTopDesc lists. decode delegates to the same method
 * after the Robust patch check.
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

@Keep
public final class _FirstChargeCheck_FirstChargeCheckExtra_RichTextModel_ProtoDecoder implements ProtoDecoder<FirstChargeInfo.ChargePanel.PanelText> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FirstChargeInfo.ChargePanel.PanelText decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89009);
        if (result.isSupported) {
            return (FirstChargeInfo.ChargePanel.PanelText) result.result;
        }
        FirstChargeInfo.ChargePanel.PanelText panelText = new FirstChargeInfo.ChargePanel.PanelText();
        // The token from beginMessage is returned to endMessage when nextTag gives -1, which
        // closes this nested message.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return panelText;
            } else if (tag == 1) {
                panelText.type = ProtoHelper.readString(protoReader);
            } else if (tag == 2) {
                panelText.text = ProtoHelper.readString(protoReader);
            } else if (tag == 3) {
                panelText.img = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            } else if (tag == 4) {
                // fontSize keeps the full 64-bit value, while weight below is also read with
                // readInt64 but is narrowed to int.
                panelText.fontSize = ProtoHelper.readInt64(protoReader);
            } else if (tag == 5) {
                panelText.fontColor = ProtoHelper.readString(protoReader);
            } else if (tag != 6) {
                ProtoHelper.skipField(protoReader);
            } else {
                // The cast keeps only the low 32 bits, so a wire value of 700 stays 700.
                panelText.weight = (int) ProtoHelper.readInt64(protoReader);
            }
        }
    }

    @Override
    public final FirstChargeInfo.ChargePanel.PanelText decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89008);
        if (result.isSupported) {
            return (FirstChargeInfo.ChargePanel.PanelText) result.result;
        }
        return decodeStatic(protoReader);
    }
}
