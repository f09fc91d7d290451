/*
 * Decodes a ComboInfo from a protobuf stream. Field 1 becomes comboCount, field 2 goes to the
 * shared image decoder, and any other field is skipped. The static decodeStatic does the work, so
 * GiftsInfoDecoder can call it once per repeated combo entry, while decode serves the ProtoDecoder
 * interface. Both first ask the Robust PatchProxy whether a patch replaces them.
 */
package app.gift.info;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ComboInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ComboInfo decodeStatic(ProtoReader2 protoReader2) throws IOException {
        // With a null receiver and the static flag true, the proxy looks up a patch for this
        // static method; when isSupported is set, the patched result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 66247);
        if (result.isSupported) {
            return (ComboInfo) result.result;
        }
        ComboInfo comboInfo = new ComboInfo();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            // nextTag yields -1 once the current message is exhausted, which is the normal way out
            // of this loop.
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                comboInfo.comboCount = ProtoHelper.readInt32(protoReader2);
            } else if (tag != 2) {
                ProtoHelper.skipField(protoReader2);
            } else {
                comboInfo.comboEffectImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
            }
        }
        // endMessage takes the token from beginMessage so the reader returns to the enclosing
        // message for the caller's next tag.
        protoReader2.endMessage(token);
        return comboInfo;
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // Instance-level patch check; with no patch, decode just runs the static path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 66248);
        if (result.isSupported) {
            return (ComboInfo) result.result;
        }
        return decodeStatic(protoReader2);
    }
}
