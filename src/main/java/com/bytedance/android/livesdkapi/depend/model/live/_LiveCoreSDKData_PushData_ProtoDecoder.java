/*
 * Decodes a protobuf message into LiveCoreSDKData.PushData. Each field 1 adds one entry to the
 * resolutionParams map, field 2 sets pushStreamLevel as a 64-bit value, and field 3 sets the
 * preSchedule flag. Map values are nested ResolutionParams messages decoded by
 * _LiveCoreSDKData_ResolutionParams_ProtoDecoder on the same reader, inside the entry's own
 * beginMessage/endMessage pair. decode delegates to decodeStatic, and both return a PatchProxy
 * result in place of decoding when it is marked supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _LiveCoreSDKData_PushData_ProtoDecoder implements ProtoDecoder<LiveCoreSDKData.PushData>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveCoreSDKData.PushData decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LiveCoreSDKData_PushData_ProtoDecoder.changeQuickRedirect, true, 89331);
        if (result.isSupported) {
            return (LiveCoreSDKData.PushData)result.result;
        }
        final LiveCoreSDKData.PushData pushData = new LiveCoreSDKData.PushData();
        // The map is created before the loop, so a message with no field 1 yields an empty map.
        pushData.resolutionParams = new HashMap<String, LiveCoreSDKData.ResolutionParams>();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            decodeField: {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            ProtoHelper.skipField(reader2);
                            continue;
                        }
                        pushData.preSchedule = ProtoHelper.readBool(reader2);
                    }
                    else {
                        pushData.pushStreamLevel = ProtoHelper.readInt64(reader2);
                    }
                }
                else {
                    // Each map entry is an embedded message: field 1 is the key, field 2 the value.
                    final long entryToken = reader2.beginMessage();
                    String key = null;
                    // params stays null unless entry field 2 occurs, and a later field 2 in the
                    // same entry replaces an earlier one.
                    LiveCoreSDKData.ResolutionParams params = null;
                    while (true) {
                        final int entryTag = reader2.nextTag();
                        if (entryTag == -1) {
                            break;
                        }
                        if (entryTag == 1) {
                            key = ProtoHelper.readString(reader2);
                        }
                        else {
                            if (entryTag != 2) {
                                continue;
                            }
                            params = _LiveCoreSDKData_ResolutionParams_ProtoDecoder.decodeStatic(reader2);
                        }
                    }
                    reader2.endMessage(entryToken);
                    // Both checks run after endMessage, so a failing entry throws
                    // IllegalStateException and the whole PushData is abandoned.
                    if (key == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                    if (params == null) {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                    // Keys are strings read from the entry. A key seen twice keeps only the
                    // ResolutionParams of its last entry; for example, two entries keyed "k" leave
                    // one map entry holding the second value.
                    pushData.resolutionParams.put(key, params);
                }
                break decodeField;
            }
        }
        reader2.endMessage(token);
        return pushData;
    }

    @Override
    public final LiveCoreSDKData.PushData decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LiveCoreSDKData_PushData_ProtoDecoder.changeQuickRedirect, false, 89332);
        if (result.isSupported) {
            return (LiveCoreSDKData.PushData)result.result;
        }
        return decodeStatic(reader2);
    }
}
