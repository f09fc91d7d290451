/*
 * Decodes a protobuf ChargeDeal message by field number: ids, prices, diamond counts, a
 * description, flags and an icon image. Repeated currency prices at field 8 are decoded one entry
 * at a time through _ChargeDeal_CurrencyPrice_ProtoDecoder, and the icon through
 * _ImageModel_ProtoDecoder, all on the same reader. _FirstChargeCheck_ProtoDecoder calls
 * decodeStatic for each diamond entry. decode is the interface entry point and delegates to
 * decodeStatic after the Robust patch check.
 */
package com.bytedance.android.livesdkapi.depend.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.recharge2.ChargeDeal;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _ChargeDeal_ProtoDecoder implements ProtoDecoder<ChargeDeal> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChargeDeal decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89004);
        if (result.isSupported) {
            return (ChargeDeal) result.result;
        }
        ChargeDeal chargeDeal = new ChargeDeal();
        // The list is created before reading, so a message with no field 8 still yields an empty
        // list. Each field-8 occurrence appends one entry.
        chargeDeal.mCurrencyPrice = new ArrayList<>();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return chargeDeal;
            }
            // Scalar fields are assigned, so if a tag appears twice the later value wins. Tags 2
            // and 9, and any number above 13, have no case and are skipped by default.
            switch (tag) {
                case 1:
                    chargeDeal.mId = ProtoHelper.readInt64(protoReader);
                    break;
                case 3:
                    chargeDeal.mPrice = ProtoHelper.readInt32(protoReader);
                    break;
                case 4:
                    chargeDeal.mExchangePrice = ProtoHelper.readInt32(protoReader);
                    break;
                case 5:
                    chargeDeal.mDiamondCount = ProtoHelper.readInt32(protoReader);
                    break;
                case 6:
                    chargeDeal.mRewardDiamondCount = ProtoHelper.readInt32(protoReader);
                    break;
                case 7:
                    chargeDeal.mDescribe = ProtoHelper.readString(protoReader);
                    break;
                case 8:
                    // The nested decoder brackets its own beginMessage and endMessage on the
                    // shared reader, so this loop resumes at the next tag of the deal.
                    chargeDeal.mCurrencyPrice.add(_ChargeDeal_CurrencyPrice_ProtoDecoder.decodeStatic(protoReader));
                    break;
                case 10:
                    chargeDeal.mDiscountPrice = ProtoHelper.readInt32(protoReader);
                    break;
                case 11:
                    chargeDeal.mHideGivingCount = ProtoHelper.readBool(protoReader);
                    break;
                case 12:
                    chargeDeal.mIsCustomizedDiamond = ProtoHelper.readBool(protoReader);
                    break;
                case 13:
                    chargeDeal.mIconImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                default:
                    ProtoHelper.skipField(protoReader);
                    break;
            }
        }
    }

    @Override
    public final ChargeDeal decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89005);
        if (result.isSupported) {
            return (ChargeDeal) result.result;
        }
        return decodeStatic(protoReader);
    }
}
