/*
 * Decodes a BubbleInfo from one message: tag 1 is an image model, tag 2 a text message, tag 3 the
 * schema string and tag 4 the bubbleType int. The two nested fields go to _ImageModel_ProtoDecoder
 * and _Text_ProtoDecoder. Their static decoders read the sub-messages from the same reader before
 * control returns to this loop.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BubbleInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _PKIconBubble_ProtoDecoder implements ProtoDecoder<BubbleInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BubbleInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89351);
        return proxy.isSupported ? (BubbleInfo) proxy.result : decodeStatic(protoReader);
    }

    public static BubbleInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89352);
        if (proxy.isSupported) {
            return (BubbleInfo) proxy.result;
        }
        BubbleInfo bubbleInfo = new BubbleInfo();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                // Fields that never appeared keep their defaults, so an empty message returns a
                // bare BubbleInfo.
                protoReader.endMessage(token);
                return bubbleInfo;
            } else if (tag == 1) {
                bubbleInfo.displayIcon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            } else if (tag == 2) {
                bubbleInfo.displayText = _Text_ProtoDecoder.decodeStatic(protoReader);
            } else if (tag == 3) {
                bubbleInfo.schema = ProtoHelper.readString(protoReader);
            } else if (tag != 4) {
                ProtoHelper.skipField(protoReader);
            } else {
                bubbleInfo.bubbleType = ProtoHelper.readInt32(protoReader);
            }
        }
    }
}
