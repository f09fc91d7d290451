/*
 * Decodes a protobuf message into LiveCoreSDKData.Quality, a flat record of string and numeric
 * fields. Field 1 is name, 2 sdkKey, 3 encodeFormat, 4 resolution, and 5 level, which is read as a
 * 64-bit value. The Options decoder calls it for both the default quality and each list entry.
 * decode delegates to decodeStatic, and both return a supported PatchProxy result without
 * decoding.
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
public final class _LiveCoreSDKData_Quality_ProtoDecoder implements ProtoDecoder<LiveCoreSDKData.Quality>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveCoreSDKData.Quality decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LiveCoreSDKData_Quality_ProtoDecoder.changeQuickRedirect, true, 89333);
        if (result.isSupported) {
            return (LiveCoreSDKData.Quality)result.result;
        }
        // No field is preset, so tags absent from the message leave the constructor's values in
        // place.
        final LiveCoreSDKData.Quality quality = new LiveCoreSDKData.Quality();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            decodeField: {
                // Tags are tested from 1 to 5 in turn, and any other tag reaches skipField. An
                // unknown tag such as 6 is therefore skipped rather than failing, and a repeated
                // tag keeps its last value.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    ProtoHelper.skipField(reader2);
                                    continue;
                                }
                                quality.level = ProtoHelper.readInt64(reader2);
                            }
                            else {
                                quality.resolution = ProtoHelper.readString(reader2);
                            }
                        }
                        else {
                            quality.encodeFormat = ProtoHelper.readString(reader2);
                        }
                    }
                    else {
                        quality.sdkKey = ProtoHelper.readString(reader2);
                    }
                }
                else {
                    quality.name = ProtoHelper.readString(reader2);
                }
                break decodeField;
            }
        }
        // The token from beginMessage is closed only after nextTag reports -1 for this message.
        reader2.endMessage(token);
        return quality;
    }

    @Override
    public final LiveCoreSDKData.Quality decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LiveCoreSDKData_Quality_ProtoDecoder.changeQuickRedirect, false, 89334);
        if (result.isSupported) {
            return (LiveCoreSDKData.Quality)result.result;
        }
        return decodeStatic(reader2);
    }
}
