/*
 * Reads a TagInfo message. Two nested images (fields 1 and 2) are decoded by
 * _ImageModel_ProtoDecoder, and two strings (fields 3 and 4) are read directly. Unknown fields are
 * skipped. The loop stops at the reader's -1 marker and closes the message with the token from
 * beginMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TagInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleRivalTag_ProtoDecoder implements ProtoDecoder<TagInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TagInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        // Static-entry patch check; a supported result replaces the decoding below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89259);
        if (proxy.isSupported) {
            return (TagInfo) proxy.result;
        }
        TagInfo tagInfo = new TagInfo();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag != -1) {
                if (tag == 1) {
                    // Fields 1 and 2 go through the same image decoder and differ only in the
                    // target field. Renumbering them would swap the background and icon images.
                    tagInfo.bgImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 2) {
                    tagInfo.iconImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                } else if (tag == 3) {
                    // Strings are stored as read; no trimming or validation happens here.
                    tagInfo.content = ProtoHelper.readString(protoReader);
                } else if (tag != 4) {
                    // Any number other than 1 to 4 is skipped.
                    ProtoHelper.skipField(protoReader);
                } else {
                    // fontColor is kept as the raw string; it is not parsed into a color value
                    // here.
                    tagInfo.fontColor = ProtoHelper.readString(protoReader);
                }
            } else {
                protoReader.endMessage(token);
                return tagInfo;
            }
        }
    }

    @Override // app.live.sdk.proto.runtime.core.ProtoDecoder
    public final TagInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89260);
        if (proxy.isSupported) {
            return (TagInfo) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
