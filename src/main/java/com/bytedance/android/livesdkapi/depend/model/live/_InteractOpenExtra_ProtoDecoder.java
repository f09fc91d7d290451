/*
 * Decodes a protobuf message into a DebugInfo whose only filled field is a string-to-string map
 * built from repeated field 1. decodeStatic does the work, and decode, the ProtoDecoder entry
 * point, delegates to it. Both first offer the call to PatchProxy and return its result when it
 * reports the call as supported. Each map entry is read as a nested message between its own
 * beginMessage and endMessage, so the outer token stays paired with the outer endMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.model3.DebugInfo;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _InteractOpenExtra_ProtoDecoder implements ProtoDecoder<DebugInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DebugInfo decodeStatic(ProtoReader2 reader2) throws IOException {
        // A supported patch result replaces the whole decode and is cast to DebugInfo as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _InteractOpenExtra_ProtoDecoder.changeQuickRedirect, true, 89320);
        if (result.isSupported) {
            return (DebugInfo)result.result;
        }
        final DebugInfo debugInfo = new DebugInfo();
        // The map is created before reading, so a message with no field 1 yields an empty map
        // rather than a null one.
        debugInfo.debugInfo = new HashMap<>();
        final long token = reader2.beginMessage();
        while (true) {
            int tag;
            while ((tag = reader2.nextTag()) != -1) {
                // Any tag other than 1 is passed to ProtoHelper.skipField, so reading moves on to
                // the next tag.
                if (tag != 1) {
                    ProtoHelper.skipField(reader2);
                }
                else {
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
                    // An entry that lacks either part aborts the whole decode with
                    // IllegalStateException, and no partial DebugInfo is returned.
                    if (key == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                    if (value == null) {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                    // A repeated key replaces the earlier value, as HashMap.put does: entries
                    // ("a","1") then ("a","2") leave {a=2}.
                    debugInfo.debugInfo.put(key, value);
                }
            }
            break;
        }
        reader2.endMessage(token);
        return debugInfo;
    }

    @Override
    public final DebugInfo decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _InteractOpenExtra_ProtoDecoder.changeQuickRedirect, false, 89319);
        if (result.isSupported) {
            return (DebugInfo)result.result;
        }
        return decodeStatic(reader2);
    }
}
