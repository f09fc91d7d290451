/*
 * Decodes one protobuf package item into a FirstChargeInfo.ChargeItem holding an image, a
 * description and an elided description, and skips any other field.
 * _FirstChargeCheck_FirstChargePackage_ProtoDecoder calls decodeStatic once per field-3 entry of a
 * package. decode is the ProtoDecoder entry point and delegates to decodeStatic after its Robust
 * patch check.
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
public final class _FirstChargeCheck_FirstChargePackageItem_ProtoDecoder implements ProtoDecoder<FirstChargeInfo.ChargeItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FirstChargeInfo.ChargeItem decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89011);
        // A supported patch result is returned as is, and the decoding below is skipped.
        if (result.isSupported) {
            return (FirstChargeInfo.ChargeItem) result.result;
        }
        FirstChargeInfo.ChargeItem chargeItem = new FirstChargeInfo.ChargeItem();
        // beginMessage and endMessage bracket the item; the token from the first must reach the
        // second once nextTag returns -1.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return chargeItem;
            } else if (tag == 1) {
                // The image is decoded as a nested message on the same reader before the loop asks
                // for the next tag.
                chargeItem.img = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            } else if (tag == 2) {
                chargeItem.desc = ProtoHelper.readString(protoReader);
            } else if (tag != 3) {
                ProtoHelper.skipField(protoReader);
            } else {
                chargeItem.elideDesc = ProtoHelper.readString(protoReader);
            }
        }
    }

    @Override
    public final FirstChargeInfo.ChargeItem decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89010);
        if (result.isSupported) {
            return (FirstChargeInfo.ChargeItem) result.result;
        }
        return decodeStatic(protoReader);
    }
}
