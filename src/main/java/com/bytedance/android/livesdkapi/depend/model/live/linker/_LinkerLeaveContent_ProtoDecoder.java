/*
 * Decodes one LeaveContent message from a ProtoReader2 into a user id, two lists of anchor link
 * users and a version. Each list entry is a nested message handed to
 * _AnchorLinkUser_ProtoDecoder.decodeStatic on the same reader. Both entry points first offer the
 * call to PatchProxy and return its result when that result reports isSupported. Otherwise decode
 * hands off to decodeStatic, which brackets its tag loop with beginMessage and endMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.renberex.multianchor.model._AnchorLinkUser_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LeaveContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _LinkerLeaveContent_ProtoDecoder implements ProtoDecoder<LeaveContent> {
    /**
     * Handed to every PatchProxy.proxy call in this class together with the argument array;
     * decoding runs only when the returned PatchProxyResult has isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LeaveContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89688);
        if (proxy.isSupported) {
            return (LeaveContent) proxy.result;
        }
        LeaveContent proto = new LeaveContent();
        // Both lists exist before any read, so a message with no tag 2 or tag 4 fields yields
        // empty lists rather than null; each such field appends one user in wire order.
        proto.linkedUsers = new ArrayList<>();
        proto.preLinkUsers = new ArrayList<>();

        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            // nextTag returning -1 is the loop's only break and marks the end of this message's
            // fields.
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    proto.userId = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 2:
                    proto.linkedUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(cacheDataContext));
                    break;
                // There is no case 3, so a tag 3 field reaches the default branch and is skipped.
                case 4:
                    proto.preLinkUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(cacheDataContext));
                    break;
                case 5:
                    proto.version = ProtoHelper.readInt64(cacheDataContext);
                    break;
                default:
                    // Unknown tags go to ProtoHelper.skipField rather than being ignored, so fields added
                    // later on the sender side do not break this loop.
                    ProtoHelper.skipField(cacheDataContext);
                    break;
            }
        }
        // The token returned by beginMessage is passed back here after the loop, pairing the two
        // calls around exactly the fields read above.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final LeaveContent decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89689);
        if (proxy.isSupported) {
            return (LeaveContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
