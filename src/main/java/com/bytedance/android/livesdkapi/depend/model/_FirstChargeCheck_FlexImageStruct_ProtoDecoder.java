/*
 * Decodes a protobuf flexible image into a FirstChargeInfo.ImageUrls: repeated URLs at field 1, a
 * uri at field 2 and flex settings at field 3, with any other field skipped.
 * _FirstChargeCheck_FirstChargeCheckExtra_ProtoDecoder calls decodeStatic for each of its flexible
 * image fields. decode delegates to decodeStatic after the Robust patch check.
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
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _FirstChargeCheck_FlexImageStruct_ProtoDecoder implements ProtoDecoder<FirstChargeInfo.ImageUrls> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FirstChargeInfo.ImageUrls decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Robust hot-patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89014);
        // A patch that handles the call returns its ImageUrls directly, and the decoding below is
        // skipped.
        if (result.isSupported) {
            return (FirstChargeInfo.ImageUrls) result.result;
        }
        FirstChargeInfo.ImageUrls imageUrls = new FirstChargeInfo.ImageUrls();
        // Both lists must exist before the loop: tag 1 appends to urlList, and tag 3 hands
        // flexSetting to LiveUtils.decodeIntoList.
        imageUrls.flexSetting = new ArrayList<>();
        imageUrls.urlList = new ArrayList<>();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                // endMessage receives the token from beginMessage once nextTag returns -1.
                protoReader.endMessage(token);
                return imageUrls;
            } else if (tag == 1) {
                // Each field-1 occurrence appends one URL, so the list keeps wire order and any
                // repeats.
                imageUrls.urlList.add(ProtoHelper.readString(protoReader));
            } else if (tag == 2) {
                imageUrls.uri = ProtoHelper.readString(protoReader);
            } else if (tag != 3) {
                ProtoHelper.skipField(protoReader);
            } else {
                // Field 3 is handed to LiveUtils.decodeIntoList together with the list it fills,
                // rather than read through ProtoHelper as the other fields are.
                LiveUtils.decodeIntoList(protoReader, imageUrls.flexSetting);
            }
        }
    }

    @Override
    public final FirstChargeInfo.ImageUrls decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89015);
        if (result.isSupported) {
            return (FirstChargeInfo.ImageUrls) result.result;
        }
        return decodeStatic(protoReader);
    }
}
