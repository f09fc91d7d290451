/*
 * Decodes a QuizInfo whose single read field is tag 1, stored as a string in quizInfos. Everything
 * else in the message is skipped. Control follows the same steps as the other decoders here: the
 * PatchProxy hook, beginMessage, a tag loop ending at -1, then endMessage and return.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.QuizInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _QuizExtra_ProtoDecoder implements ProtoDecoder<QuizInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final QuizInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89355);
        return proxy.isSupported ? (QuizInfo) proxy.result : decodeStatic(protoReader);
    }

    public static QuizInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89356);
        if (proxy.isSupported) {
            // A supported patch result is returned as is, and the reader is not touched.
            return (QuizInfo) proxy.result;
        }
        QuizInfo quizInfo = new QuizInfo();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return quizInfo;
            } else if (tag != 1) {
                ProtoHelper.skipField(protoReader);
            } else {
                // Stored as a single string. If tag 1 repeats, only the last occurrence is kept.
                quizInfo.quizInfos = ProtoHelper.readString(protoReader);
            }
        }
    }
}
