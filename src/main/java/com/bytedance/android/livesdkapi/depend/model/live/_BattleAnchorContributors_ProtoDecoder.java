/*
 * Decodes one protobuf message into a RankList. Each field 1 appends a rank entry decoded by
 * _BattleRankUser_ProtoDecoder, field 2 sets totalCount, and other fields are skipped.
 * _BattleContributorsRankListV2_ProtoDecoder uses this decoder for its map values.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.RankList;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _BattleAnchorContributors_ProtoDecoder implements ProtoDecoder<RankList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RankList decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89235);
        if (proxyResult.isSupported) {
            return (RankList) proxyResult.result;
        }
        RankList struct = new RankList();
        // Starts empty, so a message with no field 1 still gives an empty ranks list.
        struct.ranks = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Entries keep wire order. totalCount is read separately and is not checked
                    // against the list size.
                    struct.ranks.add(_BattleRankUser_ProtoDecoder.decodeStatic(reader));
                    break;
                case 2:
                    // A repeated field 2 overwrites, so the last count read is kept.
                    struct.totalCount = ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return struct;
    }

    /**
     * Instance entry point; defers to decodeStatic unless a patch supplies the result.
     */
    @Override
    public final RankList decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89236);
        if (proxyResult.isSupported) {
            return (RankList) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
