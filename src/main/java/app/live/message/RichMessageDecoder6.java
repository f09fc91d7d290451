/*
 * Decodes LuckyBoxMessage2 from protobuf. decodeStatic creates the result with an empty
 * descriptionList, then reads tags 1 to 23, 25 and 26 into it. Scalars go through ProtoHelper,
 * images through the image-model decoder and the user through the user decoder, while box meta,
 * the extra map and the bottom comment use their own readers. Tag 24 and unknown tags are skipped,
 * and decoding ends when nextTag reports -1. decode is the ProtoDecoder entry point and calls
 * decodeStatic after the PatchProxy check.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.live.chatroom.proto.BoxMetaDecoder;
import app.live.chatroom.proto.DescriptionItemDecoder;
import app.live.chatroom.proto.ProtoAvatarReader;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * 福袋消息(LuckyBoxMessage2)的 protobuf 解码器
 */
public final class RichMessageDecoder6 implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static LuckyBoxMessage2 decodeStatic(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 81203);
        if (result.isSupported)
            return (LuckyBoxMessage2) result.result;
        final LuckyBoxMessage2 $$__RESULT__ = new LuckyBoxMessage2();
        // Allocated up front, so a box with no tag 13 still comes back with an empty list, not
        // null.
        $$__RESULT__.descriptionList = new ArrayList<>();
        // The token from beginMessage must go back to endMessage in the -1 case to close this
        // nested message.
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
                    // The value is read as 64 bits and then cast to int, keeping only the low 32
                    // bits: 4294967297 becomes 1, and 2147483648 becomes -2147483648. Tags 5, 6
                    // and 11 are narrowed the same way.
                    $$__RESULT__.diamondCount = (int) ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 3: {
                    // id and sendTime take readInt64 without a cast, so they keep the full 64-bit
                    // value.
                    $$__RESULT__.id = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 4: {
                    $$__RESULT__.sendTime = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 5: {
                    $$__RESULT__.delayTime = (int) ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 6: {
                    $$__RESULT__.boxType = (int) ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 7: {
                    $$__RESULT__.title = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                case 8: {
                    // Tags 8, 10 and 26 are read with readBool.
                    $$__RESULT__.large = ProtoHelper.readBool($$__PROTO_READER__);
                    continue;

                }

                case 9: {
                    $$__RESULT__.background = _ImageModel_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 10: {
                    $$__RESULT__.official = ProtoHelper.readBool($$__PROTO_READER__);
                    continue;

                }

                case 11: {
                    $$__RESULT__.priority = (int) ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 12: {
                    $$__RESULT__.user = _User_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 13: {
                    // Each tag 13 appends one decoded description item, so the list keeps wire
                    // order and grows by one per occurrence.
                    $$__RESULT__.descriptionList.add(DescriptionItemDecoder.decodeDescriptionItem($$__PROTO_READER__));
                    continue;

                }

                case 14: {
                    $$__RESULT__.luckyIcon = _ImageModel_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 15: {
                    // Unlike tags 2, 5, 6 and 11, displayDuration here and businessType at tag 21
                    // are assigned from readInt64 without an int cast.
                    $$__RESULT__.displayDuration = (ProtoHelper.readInt64($$__PROTO_READER__));
                    continue;

                }

                case 16: {
                    // Tags 16 to 18 use readInt32 directly, so no narrowing cast is needed.
                    $$__RESULT__.boxStatus = (ProtoHelper.readInt32($$__PROTO_READER__));
                    continue;

                }

                case 17: {
                    $$__RESULT__.flatDuration = (ProtoHelper.readInt32($$__PROTO_READER__));
                    continue;

                }

                case 18: {
                    $$__RESULT__.unpackType = (ProtoHelper.readInt32($$__PROTO_READER__));
                    continue;

                }

                case 19: {
                    // BoxMetaDecoder reads the nested box metadata for tag 19.
                    $$__RESULT__.meta = BoxMetaDecoder.decodeBoxMeta($$__PROTO_READER__);
                    continue;

                }

                case 20: {
                    // MapMessageDecoder builds extra; a repeated tag 20 replaces the whole result
                    // instead of merging into it.
                    $$__RESULT__.extra = MapMessageDecoder.decodeMessage($$__PROTO_READER__);
                    continue;

                }

                case 21: {
                    $$__RESULT__.businessType = (ProtoHelper.readInt64($$__PROTO_READER__));
                    continue;

                }

                case 22: {
                    $$__RESULT__.topCoverImage = _ImageModel_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 23: {
                    $$__RESULT__.bottomCoverImage = _ImageModel_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                // There is no case 24, so that tag falls to default and is skipped; tag 25 is read
                // by ProtoAvatarReader into bottomCommentMsg.
                case 25: {
                    $$__RESULT__.bottomCommentMsg = (ProtoAvatarReader.read($$__PROTO_READER__));
                    continue;

                }

                case 26: {
                    $$__RESULT__.riskyOwner = ProtoHelper.readBool($$__PROTO_READER__);
                    continue;

                }

                // Unknown tags, including 24 and any above 26, are consumed here; break leaves the
                // switch and the loop fetches the next tag.
                default: {
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 81202);
        if (result.isSupported)
            return (LuckyBoxMessage2) result.result;
        return RichMessageDecoder6.decodeStatic($$__PROTO_READER__);
    }

}
