/*
 * Decodes a UserTagInfo by reading its tag type from field 1 and one nested content message per
 * tag kind from fields 2 to 5, each handled by the matching content decoder's decodeStatic;
 * unknown tags are skipped. The nested calls go straight to decodeStatic, so the instance decode
 * hook of each content decoder is not involved, though each decodeStatic still checks its own
 * PatchProxy hook.
 */
package com.bytedance.android.live.renberex.plantform.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.platform.model.UserTagInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ListTag_ProtoDecoder implements ProtoDecoder<UserTagInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final UserTagInfo decode(ProtoReader2 reader) throws IOException {
        // A supported PatchProxy result short-circuits decoding and is returned directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20060);
        if (result.isSupported) {
            return (UserTagInfo) result.result;
        }
        return decodeStatic(reader);
    }

    public static UserTagInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 20059);
        if (result.isSupported) {
            return (UserTagInfo) result.result;
        }
        UserTagInfo _value = new UserTagInfo();
        long _token = reader.beginMessage();
        while (true) {
            int _tag = reader.nextTag();
            if (_tag != -1) {
                // Each case overwrites its field, so a repeated tag keeps the last value. Fields
                // not present stay as the new UserTagInfo left them, and several content fields
                // can be set at once, because listTagType is not checked against them.
                switch (_tag) {
                    case 1:
                        _value.listTagType = ProtoHelper.readInt32(reader);
                        break;
                    case 2:
                        _value.cyvaLiaTag = _ListTag_ListTagCyvaLiaContent_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 3:
                        _value.honorLevelTag = _ListTag_ListTagHonorLevelContent_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 4:
                        _value.friendTag = _ListTag_ListTagFriendContent_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 5:
                        _value.fansTag = _ListTag_ListTagFansContent_ProtoDecoder.decodeStatic(reader);
                        break;
                    default:
                        // Skipping unread tags keeps the reader positioned for the next tag.
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                // nextTag returning -1 ends the message, and the token from beginMessage closes
                // it.
                reader.endMessage(_token);
                return _value;
            }
        }
    }
}
