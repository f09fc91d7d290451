/*
 * Decodes one protobuf first-charge package into a FirstChargeInfo.ChargePackage with a title, a
 * diamond id and a list of items, and skips any other field. Items are decoded one at a time
 * through _FirstChargeCheck_FirstChargePackageItem_ProtoDecoder on the same reader.
 * _FirstChargeCheck_ProtoDecoder calls decodeStatic for each field-4 entry of the top-level
 * message.
 */
package com.bytedance.android.livesdkapi.depend.model;

import androidx.annotation.Keep;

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
public final class _FirstChargeCheck_FirstChargePackage_ProtoDecoder implements ProtoDecoder<FirstChargeInfo.ChargePackage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FirstChargeInfo.ChargePackage decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89013);
        if (result.isSupported) {
            return (FirstChargeInfo.ChargePackage) result.result;
        }
        FirstChargeInfo.ChargePackage chargePackage = new FirstChargeInfo.ChargePackage();
        // The item list exists before reading, so a package with no field 3 decodes with an empty
        // list. Each field-3 occurrence appends one item in wire order.
        chargePackage.item = new ArrayList<>();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return chargePackage;
            } else if (tag == 1) {
                chargePackage.title = ProtoHelper.readString(protoReader);
            } else if (tag == 2) {
                // The 64-bit value is narrowed to int, which keeps its low 32 bits; an id of 12
                // stays 12.
                chargePackage.diamondId = (int) ProtoHelper.readInt64(protoReader);
            } else if (tag != 3) {
                ProtoHelper.skipField(protoReader);
            } else {
                chargePackage.item.add(_FirstChargeCheck_FirstChargePackageItem_ProtoDecoder.decodeStatic(protoReader));
            }
        }
    }

    /**
     * decode only adds its own patch check before delegating to decodeStatic.
     */
    @Override
    public final FirstChargeInfo.ChargePackage decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89012);
        if (result.isSupported) {
            return (FirstChargeInfo.ChargePackage) result.result;
        }
        return decodeStatic(protoReader);
    }
}
