/*
 * Decodes an UpdateContent: from and to user ids, a string-to-string map updateInfo built from
 * repeated tag 3 entries, a list of linked users, an extra string and a version. Each map entry is
 * a nested message read inline with its own beginMessage/endMessage pair, while linked users are
 * delegated to _AnchorLinkUser_ProtoDecoder. An entry lacking a key or a value aborts the whole
 * decode with IllegalStateException. That exception is unchecked, so it propagates even though the
 * method declares only IOException.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.renberex.multianchor.model._AnchorLinkUser_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.UpdateContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class _LinkerUpdateUserContent_ProtoDecoder implements ProtoDecoder<UpdateContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static UpdateContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89707);
        if (proxy.isSupported) {
            return (UpdateContent) proxy.result;
        }
        UpdateContent proto = new UpdateContent();
        proto.linkedUsers = new ArrayList<>();
        // The map and list exist before any read, so a message without tag 3 or tag 4 fields
        // yields an empty map and an empty list rather than null.
        proto.updateInfo = new HashMap<>();

        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    proto.fromUserId = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 2:
                    proto.toUserId = ProtoHelper.readInt64(cacheDataContext);
                    break;
                case 3:
                    // map entry: field 1 is the key, field 2 the value
                    long mapToken = cacheDataContext.beginMessage();
                    // key and value1 are reset to null for every entry, so the checks below see
                    // only what this entry supplied.
                    String key = null;
                    String value1 = null;
                    while (true) {
                        int entryTag = cacheDataContext.nextTag();
                        if (entryTag == -1) {
                            break;
                        }
                        // Entry tags other than 1 and 2 hit no case and are not passed to
                        // ProtoHelper.skipField, unlike at the outer level.
                        switch (entryTag) {
                            case 1:
                                key = ProtoHelper.readString(cacheDataContext);
                                break;
                            case 2:
                                value1 = ProtoHelper.readString(cacheDataContext);
                                break;
                        }
                    }
                    cacheDataContext.endMessage(mapToken);
                    // Both checks run after the entry is closed; an entry carrying only tag 1 ends
                    // the decode with the value message.
                    if (key == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                    if (value1 == null) {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                    // HashMap.put replaces on a repeated key: entries ("a", "x") then ("a", "y")
                    // leave a mapped to y.
                    proto.updateInfo.put(key, value1);
                    break;
                case 4:
                    // Each tag 4 field appends one user, decoded by _AnchorLinkUser_ProtoDecoder
                    // on the shared reader, in wire order.
                    proto.linkedUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(cacheDataContext));
                    break;
                case 5:
                    proto.extra = ProtoHelper.readString(cacheDataContext);
                    break;
                case 6:
                    // version is the 64-bit read, and a later tag 6 overwrites an earlier one.
                    proto.version = ProtoHelper.readInt64(cacheDataContext);
                    break;
                default:
                    ProtoHelper.skipField(cacheDataContext);
                    break;
            }
        }
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final UpdateContent decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89706);
        if (proxy.isSupported) {
            return (UpdateContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
