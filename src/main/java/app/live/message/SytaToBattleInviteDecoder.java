/*
 * Decodes a SytaToBattleInviteMessage from protobuf. decodeStatic reads base message data (tag 1),
 * an invite type as a 32-bit int (tag 2), channel id, invite uid and battle id as 64-bit ints
 * (tags 3, 5 and 6), and two strings, sign extra and multiple-again prompts (tags 4 and 7). It
 * skips other tags until nextTag gives -1. decode is the ProtoDecoder entry point and forwards to
 * decodeStatic unless PatchProxy supplies the result.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * 连麦PK邀请消息
 */
public final class SytaToBattleInviteDecoder implements ProtoDecoder {

    /**
     * Shared by the PatchProxy calls in decodeStatic and decode; when the result reports
     * isSupported, that result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decodes a SytaToBattleInviteMessage; its constructor already sets the message type, so only
     * the wire fields are filled here.
     */
    public static SytaToBattleInviteMessage decodeStatic(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 81098);
        if (result.isSupported)
            return (SytaToBattleInviteMessage) result.result;
        final SytaToBattleInviteMessage $$__RESULT__ = new SytaToBattleInviteMessage();
        // The token must be passed to endMessage in the -1 case before the result is returned.
        final long token = $$__PROTO_READER__.beginMessage();
        while (true) {
            $$__PROTO_READER__ : switch ($$__PROTO_READER__.nextTag()) {
                case -1: {
                    $$__PROTO_READER__.endMessage(token);
                    return $$__RESULT__;
                }

                case 1: {
                    $$__RESULT__.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 2: {
                    // Tag 2 is the only field read with readInt32; the 64-bit ids below use
                    // readInt64.
                    $$__RESULT__.inviteType = ProtoHelper.readInt32($$__PROTO_READER__);
                    continue;

                }

                case 3: {
                    $$__RESULT__.channelId = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 4: {
                    // Tags 4 and 7 are plain strings; a repeated tag overwrites the earlier text.
                    $$__RESULT__.signExtra = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                case 5: {
                    $$__RESULT__.inviteUid = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 6: {
                    $$__RESULT__.battleId = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 7: {
                    $$__RESULT__.multipleAgainPrompts = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                // Unlisted tags are consumed so the reader stays aligned; break exits the switch
                // and the while loop reads the next tag.
                default: {
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 81099);
        if (result.isSupported)
            return (SytaToBattleInviteMessage) result.result;
        return SytaToBattleInviteDecoder.decodeStatic($$__PROTO_READER__);
    }

}
