/*
 * Decodes a protobuf ItemComment holding two image models. Tag 1 becomes commentIconDark and tag 2
 * becomes commentIconLight, each read through the shared ImageModel decoder, and any other tag is
 * skipped. The Episode decoder calls decodeStatic for its tag-75 field. decode wraps decodeStatic
 * behind the usual PatchProxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ItemComment_ProtoDecoder implements ProtoDecoder<ItemComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new ItemComment even when the message is empty; in that case both icons stay at
     * their default values.
     */
    public static ItemComment decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89588);
        if (proxy.isSupported) {
            return (ItemComment) proxy.result;
        }
        ItemComment itemComment = new ItemComment();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return itemComment;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    ProtoHelper.skipField(protoReader);
                } else {
                    // Tag 2 fills the light icon. The nested decoder consumes the whole embedded
                    // image message.
                    itemComment.commentIconLight = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                }
            } else {
                // Tag 1 fills the dark icon. A repeated tag replaces the earlier image with a
                // freshly decoded one.
                itemComment.commentIconDark = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            }
        }
    }

    /**
     * Delegates to decodeStatic unless the PatchProxy hook supplies the result.
     */
    @Override
    public final ItemComment decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89589);
        if (proxy.isSupported) {
            return (ItemComment) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
