/*
 * Decodes ImageTextMessage.ImageUrlInfo from protobuf. parseImageUrl keeps the text from tag 3 and
 * an image model from tag 9, reads and discards tag 1, skips all other tags, and calls parseDone
 * on the result once the message ends. decode forwards to parseImageUrl after the PatchProxy
 * check.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * ImageTextMessage.ImageUrlInfo 的 protobuf 解码器
 */
public final class ImageUrlDecoder2 implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ImageTextMessage.ImageUrlInfo parseImageUrl(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 81309);
        if (result.isSupported)
            return (ImageTextMessage.ImageUrlInfo) result.result;
        final ImageTextMessage.ImageUrlInfo $$__RESULT__ = new ImageTextMessage.ImageUrlInfo();
        // The token is paired with the endMessage call in the -1 case.
        final long token = $$__PROTO_READER__.beginMessage();
        while (true) {
            $$__PROTO_READER__ : switch ($$__PROTO_READER__.nextTag()) {
                case -1: {
                    // endMessage runs before parseDone, so parseDone sees every field of the
                    // message, including an image that arrived after the text.
                    $$__PROTO_READER__.endMessage(token);
                    // 解码完成后从图片中取出第一个地址
                    $$__RESULT__.parseDone();
                    return $$__RESULT__;
                }

                case 1: {
                    // The value is read only to move the reader past tag 1; nothing stores it.
                    ProtoHelper.readInt64($$__PROTO_READER__);
                    continue;

                }

                case 3: {
                    $$__RESULT__.text = (ProtoHelper.readString($$__PROTO_READER__));
                    continue;

                }

                case 9: {
                    // A repeated tag 9 replaces the earlier image, so only the last one stays on
                    // the result.
                    $$__RESULT__.imageModel = _ImageModel_ProtoDecoder.decodeStatic($$__PROTO_READER__);
                    continue;

                }

                // Tags other than 1, 3 and 9 are skipped; break leaves the switch and the loop
                // reads on.
                default: {
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 81308);
        if (result.isSupported)
            return (ImageTextMessage.ImageUrlInfo) result.result;
        return ImageUrlDecoder2.parseImageUrl($$__PROTO_READER__);
    }

}
