/*
 * Decodes one protobuf message into a MatchState. Field 1 is a repeated map entry keyed by a
 * 64-bit id, with a BattleUserStat value from _BattleMultipleMatchesUserInfo_ProtoDecoder,
 * collected into userInfos. Fields 2 to 5 hold counts and an ended flag, and other fields are
 * skipped. A map entry lacking its key or value throws IllegalStateException and aborts the
 * decode.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.MatchState;
import app.live.model3.BattleUserStat;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _BattleMultipleMatches3_ProtoDecoder implements ProtoDecoder<MatchState> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MatchState decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89247);
        if (proxyResult.isSupported) {
            return (MatchState) proxyResult.result;
        }
        MatchState struct = new MatchState();
        // Created before the loop, so a message with no field-1 entries still gives an empty map.
        struct.userInfos = new HashMap<>();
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
                    // Reset for each entry; a null here after the inner loop means the entry had
                    // no field 2.
                    BattleUserStat value = null;
                    Long key = null;
                    while (true) {
                        int tag2 = reader.nextTag();
                        if (tag2 == -1) {
                            break;
                        } else if (tag2 != 1) {
                            if (tag2 == 2) {
                                value = _BattleMultipleMatchesUserInfo_ProtoDecoder.decodeStatic(reader);
                            }
                        } else {
                            key = ProtoHelper.readInt64(reader);
                        }
                    }
                    // The entry token is closed first, so the reader sits after the entry before
                    // the checks run.
                    reader.endMessage(token2);
                    // Example: an entry with key 7 and a stat is stored under userInfos key 7; an
                    // entry with only the stat throws here.
                    if (key == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    } else if (value != null) {
                        // If key 7 appears in two entries, the second stat replaces the first.
                        struct.userInfos.put(key, value);
                        break;
                    } else {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                case 2:
                    // matchCount, currentMatch and totalRounds are stored as read. No relation
                    // among them, such as currentMatch not exceeding totalRounds, is enforced.
                    struct.matchCount = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // Boolean; a repeated field 3 keeps the last value.
                    struct.ended = ProtoHelper.readBool(reader);
                    break;
                case 4:
                    struct.currentMatch = ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    struct.totalRounds = ProtoHelper.readInt64(reader);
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
     * Instance entry point; forwards to decodeStatic.
     */
    @Override
    public final MatchState decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89248);
        if (proxyResult.isSupported) {
            return (MatchState) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
