/*
 * Decodes a PrizeNoticeMessage from protobuf. decodeStatic loops over tags until nextTag returns
 * -1, filling base message data (tag 1), an asset id (2), image info through ImageInfoDecoder2
 * (3), a landscape background image (4), landscape text (5) and a play priority (8). Tags 6 and 7,
 * like any unlisted tag, fall to the default case and are skipped. decode is the ProtoDecoder
 * entry point and calls decodeStatic after the PatchProxy check.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * PrizeNoticeMessage 的 protobuf 解码器
 */
public final class GiftMessageDecoder3 implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static PrizeNoticeMessage decodeStatic(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 81256);
        if (result.isSupported)
            return (PrizeNoticeMessage) result.result;
        final PrizeNoticeMessage $$__RESULT__ = new PrizeNoticeMessage();
        // The token must be returned to endMessage when the tags run out, closing the nested
        // message before the result leaves.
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
                    // Read as a 64-bit varint; if tag 2 is absent, assetId keeps whatever the
                    // PrizeNoticeMessage constructor left there.
                    $$__RESULT__.assetId = ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 3: {
                    $$__RESULT__.imageInfo = ImageInfoDecoder2.decodeImageInfo($$__PROTO_READER__);
                    continue;

                }

                case 4: {
                    $$__RESULT__.landscapeBgImg = _ImageModel_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                case 5: {
                    $$__RESULT__.landscapeContent = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                case 8: {
                    // Read as a 32-bit int. Each case assigns, so if a tag repeats, the last value
                    // on the wire wins.
                    $$__RESULT__.playPriority = (ProtoHelper.readInt32($$__PROTO_READER__));
                    continue;

                }

                // Also catches tags 6 and 7, which have no case here; break exits the switch and
                // the loop continues.
                default: {
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 81257);
        if (result.isSupported)
            return (PrizeNoticeMessage) result.result;
        return GiftMessageDecoder3.decodeStatic($$__PROTO_READER__);
    }

}
