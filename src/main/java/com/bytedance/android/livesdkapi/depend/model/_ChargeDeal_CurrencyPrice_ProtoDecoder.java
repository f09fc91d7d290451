/*
 * Decodes one protobuf currency price message into a ChargeDeal.ChargeDealCurrencyPrice by field
 * number: currency, label and price are read, and any other field is skipped.
 * _ChargeDeal_ProtoDecoder calls decodeStatic directly for each field-8 entry. decode is the
 * ProtoDecoder entry point and delegates to decodeStatic; both methods first give a Robust patch
 * the chance to answer instead.
 */
package com.bytedance.android.livesdkapi.depend.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.recharge2.ChargeDeal;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ChargeDeal_CurrencyPrice_ProtoDecoder implements ProtoDecoder<ChargeDeal.ChargeDealCurrencyPrice> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChargeDeal.ChargeDealCurrencyPrice decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89003);
        // When a patch handles the call, its result is returned and the normal decoding below
        // never runs.
        if (result.isSupported) {
            return (ChargeDeal.ChargeDealCurrencyPrice) result.result;
        }
        ChargeDeal.ChargeDealCurrencyPrice chargeDealCurrencyPrice = new ChargeDeal.ChargeDealCurrencyPrice();
        // beginMessage returns a token that must be passed back to endMessage once nextTag reports
        // -1 for the end of this message.
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return chargeDealCurrencyPrice;
            } else if (tag == 1) {
                chargeDealCurrencyPrice.currency = ProtoHelper.readString(protoReader);
            } else if (tag == 2) {
                chargeDealCurrencyPrice.label = ProtoHelper.readString(protoReader);
            } else if (tag != 3) {
                ProtoHelper.skipField(protoReader);
            } else {
                // Price is read as a 32-bit integer and stored as its decimal text, so a wire
                // value of 599 becomes the string "599".
                chargeDealCurrencyPrice.price = String.valueOf(ProtoHelper.readInt32(protoReader));
            }
        }
    }

    @Override
    public final ChargeDeal.ChargeDealCurrencyPrice decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89002);
        if (result.isSupported) {
            return (ChargeDeal.ChargeDealCurrencyPrice) result.result;
        }
        return decodeStatic(protoReader);
    }
}
