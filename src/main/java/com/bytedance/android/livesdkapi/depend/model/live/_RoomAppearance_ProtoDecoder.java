/*
 * Decodes a RoomAppearance: it creates the two lists first, then fills them as repeated tags 4 and
 * 7 arrive. Nested messages are handled in different ways. Tag 4 goes through
 * _VSToolbarConfigData_ProtoDecoder.decodeStatic, while tags 1 and 7 pass the reader to the
 * HeadBubble and ContentTag constructors. Tags 2 and 5 are plain int64 reads.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live.episode._VSToolbarConfigData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _RoomAppearance_ProtoDecoder implements ProtoDecoder<RoomAppearance> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomAppearance decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89362);
        return proxy.isSupported ? (RoomAppearance) proxy.result : decodeStatic(protoReader);
    }

    public static RoomAppearance decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89361);
        if (proxy.isSupported) {
            return (RoomAppearance) proxy.result;
        }
        RoomAppearance roomAppearance = new RoomAppearance();
        // Both lists exist before the loop because tags 4 and 7 add one element per occurrence.
        // For example, three tag 4 fields give a toolbarConfigList of size 3.
        roomAppearance.toolbarConfigList = new ArrayList();
        roomAppearance.contentTags = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return roomAppearance;
            } else if (tag == 1) {
                roomAppearance.bubble = new HeadBubble(protoReader);
            } else if (tag == 2) {
                // Narrowed from int64 to int, so only the low 32 bits are kept.
                roomAppearance.mTopRightShowType = (int) ProtoHelper.readInt64(protoReader);
            } else if (tag == 4) {
                roomAppearance.toolbarConfigList.add(_VSToolbarConfigData_ProtoDecoder.decodeStatic(protoReader));
            } else if (tag == 5) {
                roomAppearance.previewStyle = ProtoHelper.readInt64(protoReader);
            } else if (tag != 7) {
                ProtoHelper.skipField(protoReader);
            } else {
                roomAppearance.contentTags.add(new ContentTag(protoReader));
            }
        }
    }
}
