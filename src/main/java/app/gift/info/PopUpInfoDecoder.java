/*
 * Reads a PopUpInfo message. Fields 1 and 3 are images decoded by the shared image decoder, field
 * 2 is rich text decoded by the text decoder, and field 4 is the scheme URL string. All other
 * fields are skipped. SpeedyGiftPopupDecoder calls decodeStatic once per popup entry, and decode
 * adapts it to ProtoDecoder. Each method checks for a Robust patch before decoding.
 */
package app.gift.info;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class PopUpInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PopUpInfo decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 66279);
        if (result.isSupported) {
            return (PopUpInfo) result.result;
        }
        // The new instance starts with every field null, and only fields found on the wire are
        // filled.
        PopUpInfo popUpInfo = new PopUpInfo();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag == -1) {
                protoReader2.endMessage(token);
                // Returning right after endMessage hands control back to the caller's loop at the
                // next tag of the enclosing message.
                return popUpInfo;
            } else if (tag == 1) {
                popUpInfo.popUpImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
            } else if (tag == 2) {
                popUpInfo.popUpText = _Text_ProtoDecoder.decodeStatic(protoReader2);
            } else if (tag == 3) {
                // Field 3 uses the same image decoder as field 1 but fills the button image, so
                // the field number alone decides which picture is set.
                popUpInfo.popUpButtonImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
            } else if (tag != 4) {
                ProtoHelper.skipField(protoReader2);
            } else {
                // A repeated field 4 overwrites the earlier URL, so the last one wins.
                popUpInfo.schemeUrl = ProtoHelper.readString(protoReader2);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // Instance patch check; with no patch, decoding falls through to decodeStatic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 66280);
        if (result.isSupported) {
            return (PopUpInfo) result.result;
        }
        return decodeStatic(protoReader2);
    }
}
