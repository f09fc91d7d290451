/*
 * Decodes one DescriptionItem from a ProtoReader2. Tag 1 is an image read by
 * _ImageModel_ProtoDecoder and tag 2 is the text string; other tags are skipped. RewardBoxDecoder
 * calls the static method once for each description entry. decode forwards to it, and both methods
 * first let PatchProxy answer.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class DescriptionItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DescriptionItem decodeDescriptionItem(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38999);
        if (proxy.isSupported) {
            return (DescriptionItem) proxy.result;
        }
        DescriptionItem item = new DescriptionItem();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                item.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                item.text = ProtoHelper.readString(reader);
            }
        }
        // A message with neither tag still returns an item, with image and text both null.
        reader.endMessage(begin);
        return item;
    }

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38998);
        return proxy.isSupported ? (DescriptionItem) proxy.result : decodeDescriptionItem(reader);
    }
}
