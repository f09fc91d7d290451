/*
 * Decodes a protobuf message into LiveCoreSDKData, the parent of the pull and push settings. Field
 * 1 is handed to _LiveCoreSDKData_PullData_ProtoDecoder, field 2 to
 * _LiveCoreSDKData_PushData_ProtoDecoder, and field 3 is read as the size string. decode delegates
 * to decodeStatic, and both check PatchProxy first and return its result when it is marked
 * supported.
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

@Keep
public final class _LiveCoreSDKData_ProtoDecoder implements ProtoDecoder<LiveCoreSDKData>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveCoreSDKData decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LiveCoreSDKData_ProtoDecoder.changeQuickRedirect, true, 89328);
        if (result.isSupported) {
            return (LiveCoreSDKData)result.result;
        }
        // No field is preset here, so pullData, pushData and size keep whatever the
        // LiveCoreSDKData constructor leaves when their tags are absent.
        final LiveCoreSDKData liveCoreSDKData = new LiveCoreSDKData();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            decodeField: {
                if (tag == 1) {
                    liveCoreSDKData.pullData = _LiveCoreSDKData_PullData_ProtoDecoder.decodeStatic(reader2);
                    break decodeField;
                }
                if (tag == 2) {
                    liveCoreSDKData.pushData = _LiveCoreSDKData_PushData_ProtoDecoder.decodeStatic(reader2);
                    break decodeField;
                }
                if (tag != 3) {
                    ProtoHelper.skipField(reader2);
                    continue;
                }
                // After any handled field, control falls out of the labelled block and the loop
                // reads the next tag until nextTag returns -1.
                liveCoreSDKData.size = ProtoHelper.readString(reader2);
            }
        }
        // endMessage receives the token from the matching beginMessage, after the nested decoders
        // have closed their own messages.
        reader2.endMessage(token);
        return liveCoreSDKData;
    }

    @Override
    public final LiveCoreSDKData decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LiveCoreSDKData_ProtoDecoder.changeQuickRedirect, false, 89327);
        if (result.isSupported) {
            return (LiveCoreSDKData)result.result;
        }
        return decodeStatic(reader2);
    }
}
