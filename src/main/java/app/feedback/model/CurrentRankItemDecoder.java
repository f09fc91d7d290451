/*
 * Reads a CurrentRankItem from a protobuf message through ProtoReader2, and serves both as a
 * ProtoDecoder instance and, through the static method, as the step that other decoders call
 * directly for nested items. The message is read as a loop over field tags between beginMessage
 * and endMessage. Fields 1 to 5, 7, 8 and 9 fill the matching item fields; any other tag is
 * skipped, so unknown fields do not stop the read.
 */
package app.feedback.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class CurrentRankItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CurrentRankItem decodeCurrentRankItem(ProtoReader2 reader21) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader21}, null, changeQuickRedirect, true, 84049);
        if (result.isSupported) {
            return (CurrentRankItem) result.result;
        }
        CurrentRankItem temp = new CurrentRankItem();
        // The limit returned here must be handed back to endMessage once the tag loop finishes,
        // which closes this nested message before the caller reads on.
        long limit = reader21.beginMessage();
        while (true) {
            int f = reader21.nextTag();
            // A tag of -1 ends the loop; fields missing from the message keep the defaults set by
            // the CurrentRankItem constructor, such as isHidden false.
            if (f == -1) {
                break;
            } else if (f == 1) {
                temp.user = _User_ProtoDecoder.decodeStatic(reader21);
            } else if (f == 2) {
                temp.score = ProtoHelper.readInt64(reader21);
            } else if (f == 3) {
                // Rank is read as a 64-bit value and narrowed to int, so only the low 32 bits are
                // kept.
                temp.rank = (int) ProtoHelper.readInt64(reader21);
            } else if (f == 4) {
                temp.gapDescription = ProtoHelper.readString(reader21);
            } else if (f == 5) {
                temp.delta = ProtoHelper.readInt64(reader21);
            } else if (f == 7) {
                temp.isHidden = ProtoHelper.readBool(reader21);
            } else if (f == 8) {
                temp.scoreDescription = ProtoHelper.readString(reader21);
            } else if (f != 9) {
                ProtoHelper.skipField(reader21);
            } else {
                temp.exactlyScore = ProtoHelper.readString(reader21);
            }
        }
        reader21.endMessage(limit);
        return temp;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 84048);
        // Without a patch result, the instance decoder simply delegates to the static method, so
        // both paths build the item the same way.
        return result.isSupported ? (CurrentRankItem) result.result : decodeCurrentRankItem(reader);
    }
}
