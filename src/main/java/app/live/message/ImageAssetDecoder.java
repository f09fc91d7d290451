/*
 * Decodes a LinkerContributeMessage.ContributeUser record, with userId, rank and score as int64,
 * nickname as a string and avatarThumb as a nested image read by _ImageModel_ProtoDecoder.
 * decodeBody is public static, so enclosing decoders can read nested records with it directly.
 * decode is the ProtoDecoder entry point and only forwards to it. Both methods first let
 * PatchProxy return a result in place of their own.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ImageAssetDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static LinkerContributeMessage.ContributeUser decodeBody(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81193);
        if (proxyResult.isSupported) {
            return (LinkerContributeMessage.ContributeUser) proxyResult.result;
        }

        // Fields missing from the input stay at their defaults: 0 for the three longs and null for
        // nickname and avatarThumb.
        LinkerContributeMessage.ContributeUser result = new LinkerContributeMessage.ContributeUser();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // A tag of -1 from nextTag marks the end of this record's fields and ends the loop.
            if (tag == -1) break;

            switch (tag) {
                case 1:
                    result.userId = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    result.rank = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    result.score = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    result.nickname = ProtoHelper.readString(reader);
                    break;
                case 5:
                    // The reader is handed to the image decoder, and the loop resumes with nextTag
                    // once that decoder returns.
                    result.avatarThumb = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Tags other than 1 to 5 are skipped, so extra fields are ignored.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // endMessage receives the token from beginMessage above; if any read throws, this line is
        // not reached.
        reader.endMessage(token);
        return result;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81192);
        if (proxyResult.isSupported) {
            return (LinkerContributeMessage.ContributeUser) proxyResult.result;
        }

        return decodeBody(reader);
    }
}
