/*
 * Decodes a small protobuf message holding a nickname and an avatar image. decode is the
 * ProtoDecoder entry point and delegates to the static decodeIcon unless a Robust patch supplies
 * the result. decodeIcon walks tags until the message scope ends and skips every tag it does not
 * handle.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Despite its name, this decoder produces SytaToMessage.InvitorInfo, with nickName from tag 1 and
 * avatar from tag 2.
 */
public final class IconDecoder implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81161);
        // Single-expression form of the patch check that the other decoders write as an if block.
        // The behaviour is the same: a patch result wins, otherwise decodeIcon runs.
        return proxyResult.isSupported ? (SytaToMessage.InvitorInfo) proxyResult.result : decodeIcon(reader);
    }

    public static SytaToMessage.InvitorInfo decodeIcon(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81160);
        if (proxyResult.isSupported) {
            return (SytaToMessage.InvitorInfo) proxyResult.result;
        }
        // Any field absent from the input stays null on the returned object.
        SytaToMessage.InvitorInfo result = new SytaToMessage.InvitorInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1: {
                    result.nickName = ProtoHelper.readString(reader);
                }
                break;
                case 2: {
                    // The avatar is a nested ImageModel message, so its own decoder reads that
                    // sub-scope before this loop continues.
                    result.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                }
                break;
                default: {
                    // Unhandled tags are consumed here so the next tag read lands on a field
                    // boundary.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
