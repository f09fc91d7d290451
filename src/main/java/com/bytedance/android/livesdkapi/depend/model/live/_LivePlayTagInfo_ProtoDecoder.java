/*
 * Decodes a protobuf message into a LivePlayTagInfo holding three strings: field 2 is tagName,
 * field 3 tagIcon and field 4 tagColor. Field 1 and all other tags are skipped. decode delegates
 * to decodeStatic, and both return a PatchProxy result in place of decoding when it is marked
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
import app.live.model3.LivePlayTagInfo;

import java.io.IOException;

@Keep
public final class _LivePlayTagInfo_ProtoDecoder implements ProtoDecoder<LivePlayTagInfo>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LivePlayTagInfo decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LivePlayTagInfo_ProtoDecoder.changeQuickRedirect, true, 89339);
        if (result.isSupported) {
            return (LivePlayTagInfo)result.result;
        }
        // No field is preset, so tags absent from the message leave the constructor's values.
        final LivePlayTagInfo livePlayTagInfo = new LivePlayTagInfo();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            // Every tag, handled or not, leads on to the next nextTag call. A tag repeated in the
            // stream keeps its last string; for example, tagName "a" then "b" gives "b".
            if (tag != 2) {
                if (tag != 3) {
                    if (tag != 4) {
                        ProtoHelper.skipField(reader2);
                    }
                    else {
                        livePlayTagInfo.tagColor = ProtoHelper.readString(reader2);
                    }
                }
                else {
                    livePlayTagInfo.tagIcon = ProtoHelper.readString(reader2);
                }
            }
            else {
                livePlayTagInfo.tagName = ProtoHelper.readString(reader2);
            }
        }
        // endMessage closes the message opened by the matching beginMessage once nextTag returns
        // -1.
        reader2.endMessage(token);
        return livePlayTagInfo;
    }

    @Override
    public final LivePlayTagInfo decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LivePlayTagInfo_ProtoDecoder.changeQuickRedirect, false, 89340);
        if (result.isSupported) {
            return (LivePlayTagInfo)result.result;
        }
        return decodeStatic(reader2);
    }
}
