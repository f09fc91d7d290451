/*
 * Decodes a protobuf message into LiveCoreSDKData.Options. Field 1 is read as the default Quality,
 * each field 2 as another Quality appended to qualityList, and field 3 as the vPassDefault flag.
 * Both Quality fields go through _LiveCoreSDKData_Quality_ProtoDecoder.decodeStatic, which reads
 * the nested message on the same reader. decode delegates to decodeStatic, and each method returns
 * a supported PatchProxy result in place of decoding.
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
import java.util.ArrayList;

@Keep
public final class _LiveCoreSDKData_Options_ProtoDecoder implements ProtoDecoder<LiveCoreSDKData.Options>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveCoreSDKData.Options decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LiveCoreSDKData_Options_ProtoDecoder.changeQuickRedirect, true, 89326);
        if (result.isSupported) {
            return (LiveCoreSDKData.Options)result.result;
        }
        final LiveCoreSDKData.Options options = new LiveCoreSDKData.Options();
        // The list is initialised before the loop, so a message with no field 2 gives an empty
        // qualityList.
        options.qualityList = new ArrayList<LiveCoreSDKData.Quality>();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            // Breaking out of this labelled block and the continue statements both lead to the
            // next nextTag call; the label only groups the tag tests.
            decodeField: {
                if (tag == 1) {
                    // defaultQuality is a separate object from the entries of qualityList, and a
                    // second field 1 replaces the first.
                    options.defaultQuality = _LiveCoreSDKData_Quality_ProtoDecoder.decodeStatic(reader2);
                    break decodeField;
                }
                if (tag == 2) {
                    options.qualityList.add(_LiveCoreSDKData_Quality_ProtoDecoder.decodeStatic(reader2));
                    break decodeField;
                }
                if (tag != 3) {
                    ProtoHelper.skipField(reader2);
                    continue;
                }
                options.vPassDefault = ProtoHelper.readBool(reader2);
                continue;
            }
        }
        reader2.endMessage(token);
        return options;
    }

    @Override
    public final LiveCoreSDKData.Options decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LiveCoreSDKData_Options_ProtoDecoder.changeQuickRedirect, false, 89325);
        if (result.isSupported) {
            return (LiveCoreSDKData.Options)result.result;
        }
        return decodeStatic(reader2);
    }
}
