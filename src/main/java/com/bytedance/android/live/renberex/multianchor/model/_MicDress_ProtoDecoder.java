/*
 * Reads a MicDress message whose only known field, tag 1, is a voice-dress sub-message. That field
 * is decoded by _MicDress_VoiceWave_ProtoDecoder on the same reader, and every other tag is
 * skipped until nextTag returns -1. decode forwards to decodeStatic unless the patch hook supplies
 * the result.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.MicDress;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _MicDress_ProtoDecoder implements ProtoDecoder<MicDress> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final MicDress decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18731);
        if (proxy.isSupported) {
            return (MicDress) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static MicDress decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18730);
        if (proxy.isSupported) {
            return (MicDress) proxy.result;
        }
        MicDress micDress = new MicDress();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag != -1) {
                // Any tag other than 1 is consumed and ignored.
                if (tag != 1) {
                    ProtoHelper.skipField(protoReader2);
                } else {
                    // The nested decoder reads the full sub-message. A repeated tag 1 keeps only
                    // the last one.
                    micDress.voiceDress = _MicDress_VoiceWave_ProtoDecoder.decodeStatic(protoReader2);
                }
            } else {
                // Closes the message with its token; without this the caller would resume inside
                // this message.
                protoReader2.endMessage(token);
                return micDress;
            }
        }
    }
}
