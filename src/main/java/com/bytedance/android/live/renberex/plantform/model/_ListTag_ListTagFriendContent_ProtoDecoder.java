/*
 * Decodes a UserTagInfo.FriendTagInfo by reading tag 1 as an ImageModel into friendTag and
 * skipping every other tag. decode serves the ProtoDecoder interface and hands off to
 * decodeStatic, which the list-tag decoder calls directly.
 */
package com.bytedance.android.live.renberex.plantform.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.platform.model.UserTagInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ListTag_ListTagFriendContent_ProtoDecoder implements ProtoDecoder<UserTagInfo.FriendTagInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final UserTagInfo.FriendTagInfo decode(ProtoReader2 reader) throws IOException {
        // When PatchProxy reports the call as supported, its result is returned and decodeStatic
        // is not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20056);
        if (result.isSupported) {
            return (UserTagInfo.FriendTagInfo) result.result;
        }
        return decodeStatic(reader);
    }

    public static UserTagInfo.FriendTagInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 20055);
        if (result.isSupported) {
            return (UserTagInfo.FriendTagInfo) result.result;
        }
        UserTagInfo.FriendTagInfo _value = new UserTagInfo.FriendTagInfo();
        // The loop ends only when nextTag returns -1, and endMessage then receives the token from
        // beginMessage.
        long _token = reader.beginMessage();
        while (true) {
            int _tag = reader.nextTag();
            if (_tag == -1) {
                reader.endMessage(_token);
                return _value;
            } else if (_tag != 1) {
                // Unknown tags are skipped so the reader stays positioned on the next tag.
                ProtoHelper.skipField(reader);
            } else {
                // A missing tag 1 leaves friendTag as the new object had it, and a repeated tag 1
                // keeps the last image.
                _value.friendTag = _ImageModel_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
