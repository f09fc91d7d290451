/*
 * Reads a VSShowChatMessageCommentRoleConfig from a protobuf stream. parseRoleConfig walks the
 * tags of one nested message: tag 1 becomes the character name string, tag 2 becomes an image read
 * by the image-model decoder, and any other tag is skipped. decode is the ProtoDecoder entry point
 * and only forwards to parseRoleConfig. Both methods first let PatchProxy supply the result.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdk.message.model.VSShowChatMessageCommentRoleConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * 评论角色配置(VSShowChatMessageCommentRoleConfig)的 protobuf 解码器
 */
public final class CommentRoleConfigDecoder implements ProtoDecoder {

    /**
     * Passed to both PatchProxy.proxy calls in this class; whenever the returned result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static VSShowChatMessageCommentRoleConfig parseRoleConfig(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 81412);
        if (result.isSupported)
            return (VSShowChatMessageCommentRoleConfig) result.result;
        final VSShowChatMessageCommentRoleConfig $$__RESULT__ = new VSShowChatMessageCommentRoleConfig();
        // beginMessage returns a token that must be handed back to endMessage when nextTag yields
        // -1, which closes this nested message before the result is returned.
        final long token = $$__PROTO_READER__.beginMessage();
        while (true) {
            $$__PROTO_READER__ : switch ($$__PROTO_READER__.nextTag()) {
                case -1: {
                    $$__PROTO_READER__.endMessage(token);
                    return $$__RESULT__;
                }

                case 1: {
                    $$__RESULT__.charactorName = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                case 2: {
                    // A repeated tag 2 replaces the earlier image, because the case assigns rather
                    // than merges.
                    $$__RESULT__.charactorAvatar = _ImageModel_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                // Unrecognized tags are consumed so the reader stays aligned on the next field;
                // break exits only the labeled switch, and the while loop then reads the next tag.
                default: {
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 81413);
        if (result.isSupported)
            return (VSShowChatMessageCommentRoleConfig) result.result;
        return CommentRoleConfigDecoder.parseRoleConfig($$__PROTO_READER__);
    }

}
