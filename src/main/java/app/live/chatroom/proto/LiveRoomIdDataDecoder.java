/*
 * Decodes one protobuf message into a LiveRoomIDData that holds two maps: roomIds from long to
 * long (tag 1) and roomIdStr from string to string (tag 2). Each occurrence of either tag is one
 * map entry, encoded as a nested message in protobuf's map form, with the key in field 1 and the
 * value in field 2. The decoder opens the entry with its own beginMessage mark, collects the key
 * and value, closes the entry and then puts the pair. Both PatchProxy hooks are consulted first,
 * and other top-level tags are skipped.
 */
package app.live.chatroom.proto;

import com.bytedance.android.livesdk.chatroom.model.LiveRoomIDData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.HashMap;

public final class LiveRoomIdDataDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        LiveRoomIDData liveRoomIDData;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38977);
        if (proxy.isSupported) {
            liveRoomIDData = (LiveRoomIDData) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38976);
            if (proxy2.isSupported) {
                liveRoomIDData = (LiveRoomIDData) proxy2.result;
            } else {
                LiveRoomIDData liveRoomIDData2 = new LiveRoomIDData();
                // Both maps exist before any entry is read, so a message with no entries yields
                // two empty maps.
                liveRoomIDData2.roomIds = new HashMap();
                liveRoomIDData2.roomIdStr = new HashMap();
                long mark = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag != 1) {
                        if (nextTag != 2) {
                            ProtoHelper.skipField(reader);
                        } else {
                            // This nested mark belongs to the entry only; endMessage(mark2) closes
                            // it before the outer loop reads its next tag.
                            long mark2 = reader.beginMessage();
                            // Key and value start as null so that a missing field can be detected
                            // after the entry is read.
                            String str = null;
                            String str2 = null;
                            while (true) {
                                int nextTag2 = reader.nextTag();
                                if (nextTag2 == -1) {
                                    break;
                                } else if (nextTag2 != 1) {
                                    if (nextTag2 == 2) {
                                        str2 = ProtoHelper.readString(reader);
                                    }
                                } else {
                                    str = ProtoHelper.readString(reader);
                                }
                            }
                            reader.endMessage(mark2);
                            // The checks run after endMessage, so the entry is fully consumed
                            // before an exception is thrown. An entry with only a value throws the
                            // key message, and one with only a key throws the value message.
                            if (str == null) {
                                throw new IllegalStateException("Map key must not be null!");
                            } else if (str2 != null) {
                                // HashMap.put replaces on a repeated key, so two entries with key
                                // "a" leave only the later value.
                                liveRoomIDData2.roomIdStr.put(str, str2);
                            } else {
                                throw new IllegalStateException("Map value must not be null!");
                            }
                        }
                    } else {
                        long mark3 = reader.beginMessage();
                        // Boxed Long lets null stand for an absent key or value, since 0 is a
                        // valid long.
                        Long l = null;
                        Long l2 = null;
                        while (true) {
                            int nextTag3 = reader.nextTag();
                            if (nextTag3 == -1) {
                                break;
                            } else if (nextTag3 != 1) {
                                if (nextTag3 == 2) {
                                    l2 = ProtoHelper.readInt64(reader);
                                }
                            } else {
                                l = ProtoHelper.readInt64(reader);
                            }
                        }
                        reader.endMessage(mark3);
                        if (l == null) {
                            throw new IllegalStateException("Map key must not be null!");
                        } else if (l2 != null) {
                            // For example, an entry with field 1 = 1001 and field 2 = 2002 stores
                            // 1001 -> 2002 in roomIds; a later entry with key 1001 overwrites it.
                            liveRoomIDData2.roomIds.put(l, l2);
                        } else {
                            throw new IllegalStateException("Map value must not be null!");
                        }
                    }
                }
                reader.endMessage(mark);
                liveRoomIDData = liveRoomIDData2;
            }
        }
        return liveRoomIDData;
    }
}
