/*
 * readEmpty consumes one nested protobuf message and returns an empty KtvAddSongGuideContent.
 * decode lets PatchProxy substitute a result at instance level before delegating to readEmpty,
 * which has its own static-level proxy check.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Decodes SytaToGuideMessage.KtvAddSongGuideContent, which has no decoded fields; every tag is
 * skipped.
 */
public final class EmptyMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so enclosing decoders can call it directly. It still walks each tag to -1 and calls
     * endMessage, so the caller's reader is past this message when it returns.
     */
    public static SytaToGuideMessage.KtvAddSongGuideContent readEmpty(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81145);
        if (result.isSupported) {
            return (SytaToGuideMessage.KtvAddSongGuideContent) result.result;
        }
        SytaToGuideMessage.KtvAddSongGuideContent instance = new SytaToGuideMessage.KtvAddSongGuideContent();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            switch (tag) {
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81144);
        // A supported instance-level result short-circuits. Otherwise readEmpty runs, and the
        // static-level proxy gets its own chance there.
        return result.isSupported ? (SytaToGuideMessage.KtvAddSongGuideContent) result.result : readEmpty(reader);
    }
}
