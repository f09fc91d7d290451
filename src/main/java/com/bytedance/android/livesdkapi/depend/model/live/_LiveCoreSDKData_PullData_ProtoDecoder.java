/*
 * Decodes a protobuf message into LiveCoreSDKData.PullData. Field 1 is the streamData string,
 * field 2 a nested Options message decoded by _LiveCoreSDKData_Options_ProtoDecoder, field 3 the
 * version number, and each field 4 one entry of the hlsDataUnencrypted string map. decode
 * delegates to decodeStatic, and both return a PatchProxy result instead when it is marked
 * supported. The nested tag tests run from field 1 outward, and every handled case leaves the
 * labelled block so the loop fetches the next tag.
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
public final class _LiveCoreSDKData_PullData_ProtoDecoder implements ProtoDecoder<LiveCoreSDKData.PullData>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveCoreSDKData.PullData decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LiveCoreSDKData_PullData_ProtoDecoder.changeQuickRedirect, true, 89330);
        if (result.isSupported) {
            return (LiveCoreSDKData.PullData)result.result;
        }
        final LiveCoreSDKData.PullData pullData = new LiveCoreSDKData.PullData();
        // The map is allocated before reading, so a message without field 4 gives an empty map.
        pullData.hlsDataUnencrypted = new HashMap<String, String>();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            decodeField: {
                if (tag != 1) {
                    if (tag == 2) {
                        pullData.options = _LiveCoreSDKData_Options_ProtoDecoder.decodeStatic(reader2);
                    }
                    else if (tag != 3) {
                        if (tag != 4) {
                            ProtoHelper.skipField(reader2);
                            continue;
                        }
                        // Each map entry is an embedded message: field 1 is the key, field 2 the value.
                        final long entryToken = reader2.beginMessage();
                        String key = null;
                        String value = null;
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
                                value = ProtoHelper.readString(reader2);
                            }
                        }
                        reader2.endMessage(entryToken);
                        // An entry missing its key or its value stops the whole decode with
                        // IllegalStateException, discarding what was read so far.
                        if (key == null) {
                            throw new IllegalStateException("Map key must not be null!");
                        }
                        if (value == null) {
                            throw new IllegalStateException("Map value must not be null!");
                        }
                        // A repeated key overwrites the earlier value: entries ("k","x") then
                        // ("k","y") leave k mapped to y.
                        pullData.hlsDataUnencrypted.put(key, value);
                    }
                    else {
                        // The version value that is read is cast to int before it is stored.
                        pullData.version = (int)ProtoHelper.readInt32(reader2);
                    }
                }
                else {
                    pullData.streamData = ProtoHelper.readString(reader2);
                }
                break decodeField;
            }
        }
        reader2.endMessage(token);
        return pullData;
    }

    @Override
    public final LiveCoreSDKData.PullData decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LiveCoreSDKData_PullData_ProtoDecoder.changeQuickRedirect, false, 89329);
        if (result.isSupported) {
            return (LiveCoreSDKData.PullData)result.result;
        }
        return decodeStatic(reader2);
    }
}
