/*
 * Decodes one protobuf message into a BattleFinishInfo. Fields 2 and 4 are tested before the
 * switch: field 2 replaces battleSettings and each field 4 appends a score pair. The switch
 * handles two repeated map fields, 6 into gradeChanges and 12 into userInfos, both keyed by a
 * 64-bit id from entry field 1 and valued by a nested decoder on entry field 2. It also handles
 * fields 7 to 11. Fields 1, 3, 5 and any above 12 reach the default branch and are skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.GradeChange;
import app.live.model3.BattleUserInfo;
import app.live.model3.BattleFinishInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class _BattleFinishResultInfo_ProtoDecoder implements ProtoDecoder<BattleFinishInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleFinishInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89242);
        if (proxyResult.isSupported) {
            return (BattleFinishInfo) proxyResult.result;
        }
        BattleFinishInfo struct = new BattleFinishInfo();
        // All three collections start empty, so absent repeated fields give empty containers
        // rather than null.
        struct.battleScores = new ArrayList<>();
        struct.userInfos = new HashMap<>();
        struct.gradeChanges = new HashMap<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // The nested ifs send tags 2 and 4 to the branches at the end of the loop; only other
            // tags reach the switch.
            if (tag != 2) {
                if (tag != 4) {
                    switch (tag) {
                        case 6:
                            // map entry: field 1 is the key, field 2 the value
                            long token2 = reader.beginMessage();
                            // The key is boxed so that null can mark an entry that carried no
                            // field 1.
                            GradeChange value = null;
                            Long key = null;
                            while (true) {
                                int tag2 = reader.nextTag();
                                if (tag2 == -1) {
                                    break;
                                } else if (tag2 != 1) {
                                    if (tag2 == 2) {
                                        value = _BattleStarActivityGradeChange_ProtoDecoder.decodeStatic(reader);
                                    }
                                } else {
                                    // readInt64 returns a primitive long that is boxed into key;
                                    // for example, an entry with field 1 set to 42 is stored under
                                    // Long 42.
                                    key = ProtoHelper.readInt64(reader);
                                }
                            }
                            // The entry token is closed before the checks, so the reader has moved
                            // past the whole entry.
                            reader.endMessage(token2);
                            // A missing key or a missing value throws IllegalStateException and
                            // ends the whole decode.
                            if (key == null) {
                                throw new IllegalStateException("Map key must not be null!");
                            } else if (value != null) {
                                // A repeated key replaces the earlier GradeChange stored for that
                                // id.
                                struct.gradeChanges.put(key, value);
                                break;
                            } else {
                                throw new IllegalStateException("Map value must not be null!");
                            }
                        case 7:
                            // Decoded on the same reader; a second field 7 replaces the first.
                            struct.operationalPlay = _BattleOperationalPlay_ProtoDecoder.decodeStatic(reader);
                            break;
                        case 8:
                            // Stored as the raw 32-bit value read; no mapping or range check is
                            // applied here.
                            struct.endReason = ProtoHelper.readInt32(reader);
                            break;
                        case 9:
                            struct.cutShortPrompt = ProtoHelper.readString(reader);
                            break;
                        case 10:
                            struct.cutShortToast = ProtoHelper.readString(reader);
                            break;
                        case 11:
                            // Read as a boolean; if the field repeats, the last value is kept.
                            struct.cutShortWin = ProtoHelper.readBool(reader);
                            break;
                        case 12:
                            // map entry: field 1 is the key, field 2 the value
                            long token3 = reader.beginMessage();
                            // These use names separate from the field-6 entry's because all case
                            // blocks share the switch's scope.
                            BattleUserInfo value2 = null;
                            Long key2 = null;
                            while (true) {
                                int tag3 = reader.nextTag();
                                if (tag3 == -1) {
                                    break;
                                } else if (tag3 != 1) {
                                    if (tag3 == 2) {
                                        value2 = _BattleUserInfo_ProtoDecoder.decodeStatic(reader);
                                    }
                                } else {
                                    key2 = ProtoHelper.readInt64(reader);
                                }
                            }
                            reader.endMessage(token3);
                            if (key2 == null) {
                                throw new IllegalStateException("Map key must not be null!");
                            } else if (value2 != null) {
                                // userInfos follows the same rule as gradeChanges: one value per
                                // key, and the last write wins.
                                struct.userInfos.put(key2, value2);
                                break;
                            } else {
                                throw new IllegalStateException("Map value must not be null!");
                            }
                        // Includes tags 1, 3 and 5, which this decoder does not read.
                        default:
                            ProtoHelper.skipField(reader);
                            break;
                    }
                } else {
                    // Each field-4 occurrence appends one score pair in wire order.
                    struct.battleScores.add(_BattleScorePairInRoom_ProtoDecoder.decodeStatic(reader));
                }
            } else {
                // A later field 2 replaces an earlier one instead of merging with it.
                struct.battleSettings = _BattleSetting_ProtoDecoder.decodeStatic(reader);
            }
        }
        reader.endMessage(token);
        return struct;
    }

    /**
     * ProtoDecoder entry point; gives the same output as decodeStatic when no patch answers.
     */
    @Override
    public final BattleFinishInfo decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89241);
        if (proxyResult.isSupported) {
            return (BattleFinishInfo) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
