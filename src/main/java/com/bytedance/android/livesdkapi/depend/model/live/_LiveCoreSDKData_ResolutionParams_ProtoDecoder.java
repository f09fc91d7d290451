/*
 * Decodes a protobuf message into LiveCoreSDKData.ResolutionParams, six integers read from fields
 * 1 to 6: width, height, defaultBitrate, minBitrate, maxBitrate and fps. The PushData decoder uses
 * it to read the value of each resolutionParams map entry. decode delegates to decodeStatic, and
 * both return a supported PatchProxy result in place of decoding.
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
public final class _LiveCoreSDKData_ResolutionParams_ProtoDecoder implements ProtoDecoder<LiveCoreSDKData.ResolutionParams>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveCoreSDKData.ResolutionParams decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LiveCoreSDKData_ResolutionParams_ProtoDecoder.changeQuickRedirect, true, 89335);
        if (result.isSupported) {
            return (LiveCoreSDKData.ResolutionParams)result.result;
        }
        // No field is preset, so any of the six tags missing from the message leaves that field at
        // the constructor's value.
        final LiveCoreSDKData.ResolutionParams resolutionParams = new LiveCoreSDKData.ResolutionParams();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            // The order of cases in the switch does not matter. Dispatch is by tag value, each
            // case continues straight to the next tag, and a tag sent twice keeps its last value.
            switch (tag) {
                default: {
                    ProtoHelper.skipField(reader2);
                    continue;
                }
                case 6: {
                    // Each value that is read is cast to int before it is stored, which keeps only
                    // its low 32 bits if a wider value comes back.
                    resolutionParams.fps = (int)ProtoHelper.readInt32(reader2);
                    continue;
                }
                case 5: {
                    resolutionParams.maxBitrate = (int)ProtoHelper.readInt32(reader2);
                    continue;
                }
                case 4: {
                    resolutionParams.minBitrate = (int)ProtoHelper.readInt32(reader2);
                    continue;
                }
                case 3: {
                    resolutionParams.defaultBitrate = (int)ProtoHelper.readInt32(reader2);
                    continue;
                }
                case 2: {
                    resolutionParams.height = (int)ProtoHelper.readInt32(reader2);
                    continue;
                }
                case 1: {
                    resolutionParams.width = (int)ProtoHelper.readInt32(reader2);
                    continue;
                }
            }
        }
        reader2.endMessage(token);
        return resolutionParams;
    }

    @Override
    public final LiveCoreSDKData.ResolutionParams decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LiveCoreSDKData_ResolutionParams_ProtoDecoder.changeQuickRedirect, false, 89336);
        if (result.isSupported) {
            return (LiveCoreSDKData.ResolutionParams)result.result;
        }
        return decodeStatic(reader2);
    }
}
