/*
 * Decodes a RankListAwardMessage from protobuf: common data, a gift asset id, an effect flag, a
 * rank type and rank, a grade medal, a scheme string, an asset image and a play priority. Nested
 * records go to their decodeStatic readers, and everything else goes through ProtoHelper. All of
 * the decoding sits inline in decode, with no static body for reuse.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdk.message.model.RankListAwardMessage;
import com.bytedance.android.livesdkapi.depend.model.live.linker._BattleStarActivityGradeMedal_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RankListAwardMessageDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // PatchProxy is checked first with this and false, then with null and true. Either
        // supported result is returned directly and the decoding is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81298);
        if (proxyResult.isSupported) {
            return (RankListAwardMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81299);
        if (staticProxyResult.isSupported) {
            return (RankListAwardMessage) staticProxyResult.result;
        }

        // Any field not present on the wire keeps its Java default (0, false or null).
        RankListAwardMessage result = new RankListAwardMessage();
        // The token from beginMessage must reach endMessage after the loop; an IOException from
        // any read skips that call and propagates.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) break;

            switch (tag) {
                case 1:
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // The int64 is cast to int, keeping only the low 32 bits; 42 stays 42, while
                    // 4294967338 also becomes 42. rankType and rank are narrowed the same way.
                    result.giftAssetId = (int) ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    result.effectOpen = ProtoHelper.readBool(reader);
                    break;
                case 4:
                    result.rankType = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    result.rank = (int) ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    result.gradeMedal = _BattleStarActivityGradeMedal_ProtoDecoder.decodeStatic(reader);
                    break;
                case 7:
                    result.scheme = ProtoHelper.readString(reader);
                    break;
                case 8:
                    result.assetImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    // playPriority is read with readInt32, so unlike tags 2, 4 and 5 it needs no
                    // cast.
                    result.playPriority = ProtoHelper.readInt32(reader);
                    break;
                default:
                    // Tags outside 1 to 9 are skipped, so unknown fields do not break decoding.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return result;
    }
}
