/*
 * Decodes a BattleChannel from a ProtoReader2: two nested users, strings, 64-bit numbers,
 * booleans, a repeated list into hostUids and a map into delayEnterTime. Both collections are
 * created before reading starts, so repeated tags add to them and an empty message still yields
 * empty, non-null collections. Each map entry is its own sub-message: the inner loop collects a
 * key and a value, closes the entry, then stores the pair. The outer loop ends only when nextTag
 * returns -1.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleChannel;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class _OfficialChannelInfo_ProtoDecoder implements ProtoDecoder<BattleChannel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BattleChannel decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89348);
        return proxy.isSupported ? (BattleChannel) proxy.result : decodeStatic(protoReader);
    }

    public static BattleChannel decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89347);
        if (proxy.isSupported) {
            return (BattleChannel) proxy.result;
        }
        BattleChannel battleChannel = new BattleChannel();
        // Created up front because tags 9 and 14 fill these collections instead of assigning them.
        // A message with neither tag leaves both empty.
        battleChannel.delayEnterTime = new HashMap();
        battleChannel.hostUids = new ArrayList();
        long token = protoReader.beginMessage();
        for (;;) {
            switch (protoReader.nextTag()) {
                case -1:
                    protoReader.endMessage(token);
                    return battleChannel;
                case 1:
                    battleChannel.channelUser = _User_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    battleChannel.channelName = ProtoHelper.readString(protoReader);
                    break;
                case 3:
                    battleChannel.channelIntro = ProtoHelper.readString(protoReader);
                    break;
                case 4:
                    battleChannel.endTimestamp = ProtoHelper.readInt64(protoReader);
                    break;
                case 5:
                    battleChannel.forbiddenBeforeEnd = ProtoHelper.readInt64(protoReader);
                    break;
                // Tag 6 shares the default branch, so it is skipped just like any unknown tag.
                case 6:
                default:
                    ProtoHelper.skipField(protoReader);
                    break;
                case 7:
                    battleChannel.maxEnterTime = ProtoHelper.readInt64(protoReader);
                    break;
                case 8:
                    battleChannel.maxNextTime = ProtoHelper.readInt64(protoReader);
                    break;
                case 9:
                    // map entry: field 1 is the key, field 2 the value
                    long entryToken = protoReader.beginMessage();
                    // Boxed Longs start as null so that closing the entry can tell a field that
                    // never arrived from a real 0.
                    Long key = null;
                    Long value = null;
                    for (;;) {
                        int tag = protoReader.nextTag();
                        if (tag != -1) {
                            // Within an entry only tags 1 and 2 are read, and a later one replaces
                            // an earlier one. For example, key 3 followed by key 5 keeps 5.
                            if (tag != 1) {
                                if (tag == 2) {
                                    value = ProtoHelper.readInt64(protoReader);
                                }
                            } else {
                                key = ProtoHelper.readInt64(protoReader);
                            }
                        } else {
                            protoReader.endMessage(entryToken);
                            // Both halves must be present, or an IllegalStateException aborts the
                            // whole decode. A complete pair is put into the map, where a repeated
                            // key keeps the last value: entries (7,100) then (7,200) leave 7
                            // mapped to 200.
                            if (key != null) {
                                if (value != null) {
                                    battleChannel.delayEnterTime.put(key, value);
                                    // This break leaves only the inner entry loop. The break after
                                    // the loop then leaves the switch, so the outer loop reads the
                                    // next tag.
                                    break;
                                } else {
                                    throw new IllegalStateException("Map value must not be null!");
                                }
                            } else {
                                throw new IllegalStateException("Map key must not be null!");
                            }
                        }
                    }
                    break;
                case 10:
                    battleChannel.hostPermission = ProtoHelper.readBool(protoReader);
                    break;
                case 11:
                    battleChannel.backupRoomId = ProtoHelper.readInt64(protoReader);
                    break;
                case 12:
                    battleChannel.livingUser = _User_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 13:
                    battleChannel.hostCanAcceptGift = ProtoHelper.readBool(protoReader);
                    break;
                case 14:
                    // Passes the preallocated hostUids list instead of assigning a new one, so
                    // every tag 14 field works on that same list.
                    LiveUtils.decodeIntoList(protoReader, battleChannel.hostUids);
                    break;
            }
        }
    }
}
