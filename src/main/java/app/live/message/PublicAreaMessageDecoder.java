/*
 * Decodes a FreeCellGiftMessage from protobuf. decodeStatic reads one nested message tag by tag:
 * base message data, a gift id, fan-ticket, group, repeat and combo counts, user and toUser,
 * freeCell through GridInfoDecoder, a room fan-ticket count, a log id and public-area data. It
 * returns when nextTag gives -1, and unknown tags are skipped along the way. decode is the
 * ProtoDecoder entry point and calls decodeStatic after the PatchProxy check.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import gift.rank.model.GridInfoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * FreeCellGiftMessage 的 protobuf 解码器
 */
public final class PublicAreaMessageDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static FreeCellGiftMessage decodeStatic(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 80988);
        if (result.isSupported)
            return (FreeCellGiftMessage) result.result;
        final FreeCellGiftMessage $$__RESULT__ = new FreeCellGiftMessage();
        // This token must be handed back to endMessage in the -1 case before the result is
        // returned.
        final long token = $$__PROTO_READER__.beginMessage();
        while (true) {
            $$__PROTO_READER__ : switch ($$__PROTO_READER__.nextTag()) {
                case -1: {
                    $$__PROTO_READER__.endMessage(token);
                    return $$__RESULT__;
                }

                case 1: {
                    // The common-message decoder fills baseMessage; without tag 1 it keeps
                    // whatever the constructor set.
                    $$__RESULT__.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 2: {
                    // Tags 2 to 6 and 10 are all read with readInt64 and stored with no cast. Tags
                    // may arrive in any order, and a repeat overwrites the earlier value.
                    $$__RESULT__.giftId = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 3: {
                    $$__RESULT__.fanTicketCount = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 4: {
                    $$__RESULT__.groupCount = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 5: {
                    $$__RESULT__.repeatCount = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 6: {
                    $$__RESULT__.comboCount = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 7: {
                    // Tags 7 and 8 use the same user decoder; each of user and toUser is set only
                    // when its own tag appears, so either can stay unset.
                    $$__RESULT__.user = _User_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 8: {
                    $$__RESULT__.toUser = _User_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 9: {
                    // GridInfoDecoder from the gift rank model package parses this sub-message
                    // into freeCell.
                    $$__RESULT__.freeCell = GridInfoDecoder.parse($$__PROTO_READER__);
                    continue;

                }

                case 10: {
                    $$__RESULT__.roomFanTicketCount = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 11: {
                    // logId is the only plain string field in this message.
                    $$__RESULT__.logId = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                case 12: {
                    // The public-area common decoder reads tag 12 into publicAreaCommon.
                    $$__RESULT__.publicAreaCommon = _PublicAreaCommon_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                // Any tag above 12, or one without a case, is consumed so later fields still line
                // up; break exits the switch only.
                default: {
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 80989);
        if (result.isSupported)
            return (FreeCellGiftMessage) result.result;
        return PublicAreaMessageDecoder.decodeStatic($$__PROTO_READER__);
    }

}
