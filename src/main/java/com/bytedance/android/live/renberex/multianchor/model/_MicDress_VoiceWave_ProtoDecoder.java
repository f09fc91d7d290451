/*
 * Reads a MicDress.VoiceDress message: a string id at tag 1 and three image models at tags 2, 3
 * and 4. Each image is decoded by _ImageModel_ProtoDecoder on the same reader. Unknown tags are
 * skipped until nextTag returns -1, then the message is closed with its token. decode forwards to
 * decodeStatic unless the patch hook answers.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.MicDress;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _MicDress_VoiceWave_ProtoDecoder implements ProtoDecoder<MicDress.VoiceDress> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final MicDress.VoiceDress decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18732);
        if (proxy.isSupported) {
            return (MicDress.VoiceDress) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static MicDress.VoiceDress decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18733);
        if (proxy.isSupported) {
            return (MicDress.VoiceDress) proxy.result;
        }
        MicDress.VoiceDress voiceDress = new MicDress.VoiceDress();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            // -1 ends the loop through the final else branch.
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                // Skips tags beyond 4 so unknown fields don't break decoding.
                                ProtoHelper.skipField(protoReader2);
                            } else {
                                // Tags 2, 3 and 4 fill the low, medium and high images. Any one of
                                // them absent from the stream stays unset.
                                voiceDress.highImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
                            }
                        } else {
                            voiceDress.mediumImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
                        }
                    } else {
                        voiceDress.lowImg = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
                    }
                } else {
                    // Tag 1 is the dress id string.
                    voiceDress.dressId = ProtoHelper.readString(protoReader2);
                }
            } else {
                // Returns only after endMessage with the token from beginMessage.
                protoReader2.endMessage(token);
                return voiceDress;
            }
        }
    }
}
