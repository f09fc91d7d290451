/*
 * Turns one protobuf-encoded linker message into a LinkerMessage, setting one field per recognised
 * tag. decode offers the call to PatchProxy first as an instance hook and then as a static hook,
 * and decodes itself only when neither supplies a result. The read loop wraps nextTag calls
 * between beginMessage and endMessage; tags 101 and 200 are tested first, tags 1 to 21 and 23 to
 * 39 go through two chained switches, and every other tag, including 22, is skipped. Nested
 * payloads are handed to their own decoders or to constructors that read straight from the same
 * reader.
 */
package app.live.message;

import app.sytato.proto.ApplyPromptsInfo;
import app.sytato.proto.InviteInfo;
import app.sytato.proto.LinkerChangePlayModeContentDecoder;
import app.sytato.proto.LinkerCodeDecoder;
import app.sytato.proto.LinkerExtInfoDecoder;
import app.sytato.proto.LinkerLockPositionContentDecoder;
import app.sytato.proto.LinkerUserInfoDecoder;
import app.sytato.proto.ReplyPromptsInfo;
import app.sytato.proto.SwitchSceneResponseDecoder;
import app.sytato.proto.UserDegradeInfo;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerAvatarAuditContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerBanContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerCancelContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerClickScreenContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerCreateContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerEnterContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerFollowStrongGuideContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerGuestExitCastScreenContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerGuestInviteContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerInviteContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerInvitePrepareContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerItemContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerKickOutContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerLeaveContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerLinkedListChangeContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerLowBalanceForPaidSytatoContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerReplyContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerShareVideoImContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerSysKickOutContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerUpdateLinkTypeApplyContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerUpdateLinkTypeReplyContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerUpdateUserContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerViolationReminderContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerWaitingListChangeContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Holds no per-instance state, only the shared static hook field, so one instance can decode any
 * number of messages.
 */
public final class LinkerMessageDecoder implements ProtoDecoder {
    /**
     * Hook handle passed to both PatchProxy.proxy calls; it is public and static so it can be set
     * from outside this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the result as Object to satisfy ProtoDecoder; an IOException from the reader
     * propagates and the partly filled message is discarded.
     */
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // First hook: the instance form, with this as receiver and false as the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81195);
        LinkerMessage message;
        if (result.isSupported) {
            // A supported hook result replaces the whole decode; the reader is not advanced on
            // this path.
            message = (LinkerMessage) result.result;
        } else {
            // Second hook: the static form, with a null receiver and true as the static flag,
            // tried only when the instance hook declined.
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81194);
            if (!staticResult.isSupported) {
                message = new LinkerMessage();
                // Opens this nested message; the returned token goes back to endMessage once
                // nextTag signals the end.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of the message
                    if (tag == -1) {
                        break;
                    }
                    // Tags 101 and 200 lie outside both switch ranges, so they are tested first;
                    // every switch branch ends in continue, so the extra read is reached only for
                    // 200 and the sysKickOutContent read only for 101.
                    if (tag != 101) {
                        if (tag != 200) {
                            // Wire order does not matter: each tag writes its own field, a
                            // repeated tag overwrites the earlier value, and fields never seen
                            // keep their defaults.
                            switch (tag) {
                                case 1:
                                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 2:
                                    // Read as int64 and narrowed to int, keeping only the low 32
                                    // bits; for example 4294967298 (2^32 + 2) becomes 2.
                                    message.messageType = (int) ProtoHelper.readInt64(reader);
                                    continue;
                                case 3:
                                    message.linkerId = ProtoHelper.readInt64(reader);
                                    continue;
                                case 4:
                                    // Narrowed like messageType, so 2147483648 wraps to
                                    // -2147483648.
                                    message.scene = (int) ProtoHelper.readInt64(reader);
                                    continue;
                                case 5:
                                    message.inviteContent = _LinkerInviteContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 6:
                                    message.replyContent = _LinkerReplyContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 7:
                                    message.createContent = _LinkerCreateContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 8:
                                    // Tags 8, 23, 24, 26, 31 and 33 use decoders from
                                    // app.sytato.proto with their own method names instead of the
                                    // decodeStatic convention.
                                    message.changePlayModeContent = LinkerChangePlayModeContentDecoder.decodeChangePlayModeContent(reader);
                                    continue;
                                case 9:
                                    message.enterContent = _LinkerEnterContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 10:
                                    message.leaveContent = _LinkerLeaveContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 11:
                                    message.cancelContent = _LinkerCancelContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 12:
                                    message.kickOutContent = _LinkerKickOutContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 13:
                                    message.linkedListChangeContent = _LinkerLinkedListChangeContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 14:
                                    message.updateUserContent = _LinkerUpdateUserContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 15:
                                    message.waitingListChangeContent = _LinkerWaitingListChangeContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 16:
                                    message.banContent = _LinkerBanContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 17:
                                    message.itemContent = _LinkerItemContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 18:
                                    message.violationReminderContent = _LinkerViolationReminderContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 19:
                                    message.updateLinkTypeApplyContent = _LinkerUpdateLinkTypeApplyContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 20:
                                    message.updateLinkTypeReplyContent = _LinkerUpdateLinkTypeReplyContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                case 21:
                                    message.avatarAuditContent = _LinkerAvatarAuditContent_ProtoDecoder.decodeStatic(reader);
                                    continue;
                                // Tags above 21 fall into this second switch; tag 22 has no case
                                // here either, so it is skipped like an unknown tag.
                                default:
                                    switch (tag) {
                                        case 23:
                                            message.closeContent = LinkerCodeDecoder.decodeLinkerCode(reader);
                                            continue;
                                        case 24:
                                            message.anchorStreamSwitchContent = LinkerExtInfoDecoder.decodeLinkerExtInfo(reader);
                                            continue;
                                        case 25:
                                            message.clickScreenContent = _LinkerClickScreenContent_ProtoDecoder.decodeStatic(reader);
                                            continue;
                                        case 26:
                                            message.lockPositionContent = LinkerLockPositionContentDecoder.decodeLockPositionContent(reader);
                                            continue;
                                        case 27:
                                            message.followStrongGuideContent = _LinkerFollowStrongGuideContent_ProtoDecoder.decodeStatic(reader);
                                            continue;
                                        case 28:
                                            message.shareVideoImContent = _LinkerShareVideoImContent_ProtoDecoder.decodeStatic(reader);
                                            continue;
                                        case 29:
                                            message.guestInviteContent = _LinkerGuestInviteContent_ProtoDecoder.decodeStatic(reader);
                                            continue;
                                        case 30:
                                            message.exitCastScreenContent = _LinkerGuestExitCastScreenContent_ProtoDecoder.decodeStatic(reader);
                                            continue;
                                        case 31:
                                            message.applyStrongReminderContent = LinkerUserInfoDecoder.decodeLinkerUserInfo(reader);
                                            continue;
                                        case 32:
                                            // Tags 32 and 35 to 38 pass the reader to a
                                            // constructor, which has to consume exactly its own
                                            // sub-message so the next nextTag lands on the
                                            // following field.
                                            message.linkPhaseEnterNextContent = new SytaToState(reader);
                                            continue;
                                        case 33:
                                            message.switchSceneContent = SwitchSceneResponseDecoder.readSwitchScene(reader);
                                            continue;
                                        case 34:
                                            message.lowBalanceForPaidSytatoContent = _LinkerLowBalanceForPaidSytatoContent_ProtoDecoder.decodeStatic(reader);
                                            continue;
                                        case 35:
                                            message.enlargeGuestApplyContent = new ApplyPromptsInfo(reader);
                                            continue;
                                        case 36:
                                            message.enlargeGuestInviteContent = new InviteInfo(reader);
                                            continue;
                                        case 37:
                                            message.enlargeGuestReplyContent = new ReplyPromptsInfo(reader);
                                            continue;
                                        case 38:
                                            message.degradeAlertContent = new UserDegradeInfo(reader);
                                            continue;
                                        case 39:
                                            message.prepareApplyContent = _LinkerInvitePrepareContent_ProtoDecoder.decodeStatic(reader);
                                            continue;
                                        default:
                                            // Any tag without a case is skipped, and decoding
                                            // continues with the next field.
                                            ProtoHelper.skipField(reader);
                                            continue;
                                    }
                            }
                        }
                        // Reached only for tag 200; extra is read as a plain string.
                        message.extra = ProtoHelper.readString(reader);
                        continue;
                    }
                    // Reached only for tag 101; the loop then reads the next tag.
                    message.sysKickOutContent = _LinkerSysKickOutContent_ProtoDecoder.decodeStatic(reader);
                }
                // Closes the nested message opened above; a read that throws skips this call,
                // since no finally block wraps the loop.
                reader.endMessage(token);
                return message;
            }
            // The static hook's result is returned as is, without reading from the reader.
            message = (LinkerMessage) staticResult.result;
        }
        return message;
    }
}
