/*
 * Decodes a protobuf MoreHighLightList. Tags 1, 2 and 5 are strings, and tag 6 is an int64
 * extensionType. Tag 3 is a repeated int64 list of episode ids and tag 4 is a repeated list of
 * background strings. Unknown tags are skipped. The Episode decoder calls decodeStatic for its
 * tag-21 field, and decode is the ProtoDecoder entry that delegates to it.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _MoreHighLightList_ProtoDecoder implements ProtoDecoder<MoreHighLightList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MoreHighLightList decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89595);
        if (proxy.isSupported) {
            return (MoreHighLightList) proxy.result;
        }
        MoreHighLightList moreHighLightList = new MoreHighLightList();
        // Both lists are created before reading, so absent repeated tags leave empty lists rather
        // than null.
        moreHighLightList.backgrounds = new ArrayList<>();
        moreHighLightList.episodes = new ArrayList<>();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                // End of message: close with the beginMessage token and return the partly or fully
                // filled object.
                protoReader.endMessage(beginMessage);
                return moreHighLightList;
            } else if (nextTag == 1) {
                moreHighLightList.title = ProtoHelper.readString(protoReader);
            } else if (nextTag == 2) {
                moreHighLightList.desc = ProtoHelper.readString(protoReader);
            } else if (nextTag == 3) {
                // Each tag 3 appends one id to the existing episodes list rather than replacing it.
                moreHighLightList.episodes.add(ProtoHelper.readInt64(protoReader));
            } else if (nextTag == 4) {
                // One string is added per tag-4 occurrence, in wire order; for example tags 4 "a",
                // 4 "b" give backgrounds ["a", "b"].
                moreHighLightList.backgrounds.add(ProtoHelper.readString(protoReader));
            } else if (nextTag == 5) {
                moreHighLightList.introductionUrl = ProtoHelper.readString(protoReader);
            } else if (nextTag != 6) {
                // Skipping unknown tags keeps the reader on field boundaries so later tags 1 to 6
                // still decode.
                ProtoHelper.skipField(protoReader);
            } else {
                // extensionType is a single value, so a later tag 6 replaces an earlier one.
                moreHighLightList.extensionType = ProtoHelper.readInt64(protoReader);
            }
        }
    }

    @Override
    public final MoreHighLightList decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89594);
        if (proxy.isSupported) {
            return (MoreHighLightList) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
