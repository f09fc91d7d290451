/*
 * Decodes a protobuf ProtoMessageFetchResult from a ProtoReader2. The result holds a list of
 * BaseProtoMessage entries, a string-to-string params map, and cursor, interval, time, extra,
 * type, heartbeat, ack and address fields. decode runs the PatchProxy check and otherwise calls
 * decodeStatic. decodeStatic creates the result, allocates the map and list up front, and reads
 * tags until the reader returns -1. Field 1 goes to
 * _ProtoMessageFetchResult_BaseProtoMessage_ProtoDecoder.decodeStatic on the same reader, and
 * field 7 is parsed inline as a map entry with its own begin/end bracket.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.ProtoMessageFetchResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class _ProtoMessageFetchResult_ProtoDecoder implements ProtoDecoder<ProtoMessageFetchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final ProtoMessageFetchResult decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89873);
        if (patchProxyResult.isSupported) {
            return (ProtoMessageFetchResult) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static ProtoMessageFetchResult decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89874);
        if (patchProxyResult.isSupported) {
            return (ProtoMessageFetchResult) patchProxyResult.result;
        }
        ProtoMessageFetchResult protoMessageFetchResult = new ProtoMessageFetchResult();
        // The map and list are created before any tag is read, so a message with no field 7 or no
        // field 1 yields an empty collection rather than null.
        protoMessageFetchResult.params = new HashMap<>();
        protoMessageFetchResult.messages = new ArrayList<>();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // Field 1 is repeated: each occurrence appends one nested message in wire
                        // order, so three field-1 entries give a list of size 3 in the order they
                        // arrived.
                        protoMessageFetchResult.messages.add(_ProtoMessageFetchResult_BaseProtoMessage_ProtoDecoder.decodeStatic(reader2));
                        break;
                    case 2:
                        // For the single-valued fields in this switch, a repeated tag overwrites
                        // the earlier value, so the last occurrence wins.
                        protoMessageFetchResult.cursor = ProtoHelper.readString(reader2);
                        break;
                    case 3:
                        protoMessageFetchResult.fetchInterval = ProtoHelper.readInt64(reader2);
                        break;
                    case 4:
                        protoMessageFetchResult.serverTime = ProtoHelper.readInt64(reader2);
                        break;
                    case 5:
                        protoMessageFetchResult.extra = ProtoHelper.readString(reader2);
                        break;
                    case 6:
                        protoMessageFetchResult.fetchType = ProtoHelper.readInt32(reader2);
                        break;
                    case 7:
                        // map entry: field 1 is the key, field 2 the value
                        long beginMessage2 = reader2.beginMessage();
                        // Both start as null so the checks after the entry can tell whether each
                        // part was actually present.
                        String key = null;
                        String value = null;
                        while (true) {
                            int tag2 = reader2.nextTag();
                            if (tag2 == -1) {
                                break;
                            }
                            // If field 1 or 2 appears twice inside the same entry, the later read
                            // replaces the earlier one.
                            if (tag2 == 1) {
                                key = ProtoHelper.readString(reader2);
                            }
                            if (tag2 == 2) {
                                value = ProtoHelper.readString(reader2);
                            }
                        }
                        // The entry's bracket is closed before validation, so when the exception
                        // below is thrown the reader is already past this entry.
                        reader2.endMessage(beginMessage2);
                        // An entry missing either its key or its value aborts the whole decode; no
                        // partial result is returned.
                        if (key == null) {
                            throw new IllegalStateException("Map key must not be null!");
                        } else if (value == null) {
                            throw new IllegalStateException("Map value must not be null!");
                        }
                        // HashMap.put replaces any earlier value, so if two entries both carry key
                        // "a", params keeps the value from the second one.
                        protoMessageFetchResult.params.put(key, value);
                        break;
                    case 8:
                        protoMessageFetchResult.heartbeatInterval = ProtoHelper.readInt64(reader2);
                        break;
                    case 9:
                        protoMessageFetchResult.needAck = ProtoHelper.readBool(reader2);
                        break;
                    case 10:
                        protoMessageFetchResult.serverAddress = ProtoHelper.readString(reader2);
                        break;
                    default:
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                // Closing with the value from the first beginMessage ends this message, after any
                // nested begin/end pairs have been closed inside the loop.
                reader2.endMessage(beginMessage);
                return protoMessageFetchResult;
            }
        }
    }
}
