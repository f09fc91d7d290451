/*
 * Decodes a CommentRoleConfig2 from a protobuf message. Tags 1 and 2 are repeated sub-messages
 * appended to mCommentColors and mCommentRoles through the color and role decoders. Tags 3, 4 and
 * 5 are strings for mRoleSuffix, mRoleTitle and mUnlockRoleTip, and any other tag is skipped.
 * Reading stops when nextTag returns -1, and endMessage then closes the message with the token
 * from beginMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import app.episode.model.CommentRoleConfig2;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _CommentConfig_ProtoDecoder implements ProtoDecoder<CommentRoleConfig2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final CommentRoleConfig2 decode(ProtoReader2 protoReader2) throws IOException {
        // A supported patch proxy result is returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 89538);
        if (proxy.isSupported) {
            return (CommentRoleConfig2) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static CommentRoleConfig2 decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 89539);
        if (proxy.isSupported) {
            return (CommentRoleConfig2) proxy.result;
        }
        CommentRoleConfig2 response = new CommentRoleConfig2();
        // Both lists are created before reading, so they are non-null even when no tag 1 or tag 2
        // arrives; the loop only appends to them.
        response.mCommentColors = new ArrayList<>();
        response.mCommentRoles = new ArrayList<>();
        long token = protoReader2.beginMessage();
        while (true) {
            int nextTag = protoReader2.nextTag();
            if (nextTag != -1) {
                // Each occurrence of tag 1 or 2 adds one entry in wire order; e.g. three tag 1
                // fields yield three colors.
                if (nextTag != 1) {
                    if (nextTag != 2) {
                        if (nextTag != 3) {
                            if (nextTag != 4) {
                                if (nextTag != 5) {
                                    // Unknown tags are skipped so extra fields do not stop
                                    // decoding.
                                    ProtoHelper.skipField(protoReader2);
                                } else {
                                    response.mUnlockRoleTip = ProtoHelper.readString(protoReader2);
                                }
                            } else {
                                response.mRoleTitle = ProtoHelper.readString(protoReader2);
                            }
                        } else {
                            response.mRoleSuffix = ProtoHelper.readString(protoReader2);
                        }
                    } else {
                        // Sub-messages go through the static decoders directly and read from the
                        // same reader.
                        response.mCommentRoles.add(_CommentRole_ProtoDecoder.decodeStatic(protoReader2));
                    }
                } else {
                    response.mCommentColors.add(_CommentColor_ProtoDecoder.decodeStatic(protoReader2));
                }
            } else {
                protoReader2.endMessage(token);
                return response;
            }
        }
    }
}
