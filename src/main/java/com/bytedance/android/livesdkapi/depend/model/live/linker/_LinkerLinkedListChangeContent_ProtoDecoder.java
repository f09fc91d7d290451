/*
 * Decodes a LinkedListChangeContent: two repeated user lists, a version and a push type. It has
 * the same layout as the LeaveContent decoder but different tag numbers: linked users at 1,
 * pre-link users at 2, version at 3 and pushType at 4. Each user entry is decoded in place by
 * _AnchorLinkUser_ProtoDecoder on the shared reader, so the nested bytes are consumed before the
 * loop asks for the next tag. The PatchProxy check in both methods comes before any read, so a
 * supported patch result returns without touching the reader.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.renberex.multianchor.model._AnchorLinkUser_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LinkedListChangeContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _LinkerLinkedListChangeContent_ProtoDecoder implements ProtoDecoder<LinkedListChangeContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LinkedListChangeContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89690);
        if (proxy.isSupported) {
            return (LinkedListChangeContent) proxy.result;
        }
        LinkedListChangeContent proto = new LinkedListChangeContent();
        // Creating both lists up front means a message with no user entries gives empty lists, not
        // null; repeated tags 1 and 2 each add one user in the order received.
        proto.linkedUsers = new ArrayList<>();
        proto.preLinkUsers = new ArrayList<>();

        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    proto.linkedUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(cacheDataContext));
                    break;
                case 2:
                    proto.preLinkUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(cacheDataContext));
                    break;
                case 3:
                    // If tag 3 occurs more than once, each read overwrites the last, so the final
                    // value wins; the same holds for pushType.
                    proto.version = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 4:
                    // pushType is read with ProtoHelper.readInt32, while version uses ProtoHelper.readInt64. The
                    // two reads are not interchangeable.
                    proto.pushType = ProtoHelper.readInt32(cacheDataContext);
                    break;
                default:
                    // Unrecognised tags are handed to ProtoHelper.skipField, so unknown fields are
                    // tolerated.
                    ProtoHelper.skipField(cacheDataContext);
                    break;
            }
        }
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final LinkedListChangeContent decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        // The instance entry point passes this and false to PatchProxy where decodeStatic passes
        // null and true; apart from that it only delegates.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89691);
        if (proxy.isSupported) {
            return (LinkedListChangeContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
