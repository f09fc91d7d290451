/*
 * Builds a CurrentRankListResponse from a protobuf message by walking its field tags until the
 * reader reports the end. Repeated fields 1 and 2 each carry one nested item, handed to
 * CurrentRankItemDecoder and appended to the ranks or seats list in arrival order. Field 3 is a
 * single RankUserItem read by RankUserItemDecoder; the remaining numbered fields are scalar values
 * and strings, and any other tag is skipped. Each nested decoder opens and closes its own message
 * on the same reader, so the tag loop here resumes after each one.
 */
package app.feedback.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class CurrentRankListResponseDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 84050);
        if (result.isSupported) {
            return (CurrentRankListResponse) result.result;
        }
        // the static decode step has its own patch hook
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 84051);
        if (staticResult.isSupported) {
            return (CurrentRankListResponse) staticResult.result;
        }
        CurrentRankListResponse response = new CurrentRankListResponse();
        // Both lists are created before reading, so a response with no rank or seat entries
        // returns empty lists rather than null.
        response.ranks = new ArrayList<>();
        response.seats = new ArrayList<>();
        long limit = reader.beginMessage();
        while (true) {
            int f = reader.nextTag();
            if (f == -1) {
                break;
            }
            switch (f) {
                case 1:
                    // Each occurrence of tag 1 decodes one item and adds it, so list order matches
                    // wire order.
                    response.ranks.add(CurrentRankItemDecoder.decodeCurrentRankItem(reader));
                    break;
                case 2:
                    response.seats.add(CurrentRankItemDecoder.decodeCurrentRankItem(reader));
                    break;
                case 3:
                    // If tag 3 appears more than once, the later decoded item replaces the earlier
                    // one.
                    response.selfInfo = RankUserItemDecoder.decodeRankUserItem(reader);
                    break;
                case 4:
                    response.hasMore = ProtoHelper.readBool(reader);
                    break;
                case 5:
                    response.musicWave = ProtoHelper.readString(reader);
                    break;
                case 6:
                    response.total = ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    response.currency = ProtoHelper.readString(reader);
                    break;
                case 9:
                    response.rulesUrl = ProtoHelper.readString(reader);
                    break;
                case 10:
                    response.userCountStr = ProtoHelper.readString(reader);
                    break;
                // Tag 8 and any tag above 10 land here and are skipped.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // Closes the message using the limit from beginMessage; skipping this would leave the
        // reader positioned inside this message.
        reader.endMessage(limit);
        return response;
    }
}
