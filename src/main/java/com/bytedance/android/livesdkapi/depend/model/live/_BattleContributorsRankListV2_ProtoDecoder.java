/*
 * Decodes one protobuf message into a BattleResult. Field 1 is a repeated map entry: an inner loop
 * reads its string key and its RankList value, the value delegated to
 * _BattleAnchorContributors_ProtoDecoder, and puts them into anchorContributors. Fields 2 to 5
 * fill the team task, settings and loser id fields, and other fields are skipped. A map entry
 * missing its key or value throws IllegalStateException, which aborts the whole decode.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.RankList;
import app.live.model3.BattleResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _BattleContributorsRankListV2_ProtoDecoder implements ProtoDecoder<BattleResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleResult decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89240);
        if (proxyResult.isSupported) {
            return (BattleResult) proxyResult.result;
        }
        BattleResult struct = new BattleResult();
        // The map is created before reading, so a message with no field-1 entries yields an empty
        // map.
        struct.anchorContributors = new HashMap<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // map entry: field 1 is the key, field 2 the value
                    long token2 = reader.beginMessage();
                    // Both start null for each entry, so the checks below can tell whether the
                    // entry carried a key and a value.
                    RankList value = null;
                    String key = null;
                    while (true) {
                        int tag2 = reader.nextTag();
                        if (tag2 == -1) {
                            break;
                        } else if (tag2 != 1) {
                            if (tag2 == 2) {
                                value = _BattleAnchorContributors_ProtoDecoder.decodeStatic(reader);
                            }
                        } else {
                            key = ProtoHelper.readString(reader);
                        }
                    }
                    // The entry's own token is closed before validation, so the reader has
                    // consumed the whole entry even when an exception follows.
                    reader.endMessage(token2);
                    // Example: an entry holding only field 2 leaves key null and throws here; one
                    // with key "a" but no field 2 throws at the value check.
                    if (key == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    } else if (value != null) {
                        // A key seen in an earlier entry is overwritten by put, so the last entry
                        // for that key wins.
                        struct.anchorContributors.put(key, value);
                        break;
                    } else {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                case 2:
                    // Nested messages replace any earlier value for the same field instead of
                    // merging with it.
                    struct.teamTask = _TeamTask_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    struct.battleSettings = _BattleSettings_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    // Fields 4 and 5 are read independently; neither is derived from or checked
                    // against the other.
                    struct.loserId = ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    struct.loserIdStr = ProtoHelper.readString(reader);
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
     * Instance entry point; returns what decodeStatic returns unless a patch answers first.
     */
    @Override
    public final BattleResult decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89239);
        if (proxyResult.isSupported) {
            return (BattleResult) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
