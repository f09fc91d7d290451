/*
 * Reads a protobuf message into a TextLabel, which _BattleLinkerInviteMessageExtra_ProtoDecoder
 * stores as a match invite's extra under tag 8. Tag 1 is a text type, tag 2 the text and tag 3 the
 * label. decode hands off to decodeStatic after the PatchProxy check, and decodeStatic runs the
 * tag loop between beginMessage and endMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.TextLabel;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _InviterRivalExtra_ProtoDecoder implements ProtoDecoder<TextLabel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final TextLabel decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89657);
        if (proxy.isSupported) {
            return (TextLabel) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static TextLabel decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89656);
        if (proxy.isSupported) {
            return (TextLabel) proxy.result;
        }
        TextLabel textLabel = new TextLabel();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return textLabel;
            } else if (tag == 1) {
                // The text type arrives as a 64-bit value and the int cast keeps only its low 32
                // bits, so 4294967298 becomes 2.
                textLabel.textType = (int) ProtoHelper.readInt64(reader);
            } else if (tag == 2) {
                textLabel.text = ProtoHelper.readString(reader);
            } else if (tag != 3) {
                // Unrecognized tags are skipped; tag 3 reaches the else branch only after 1 and 2
                // have been ruled out.
                ProtoHelper.skipField(reader);
            } else {
                textLabel.label = ProtoHelper.readString(reader);
            }
        }
    }
}
