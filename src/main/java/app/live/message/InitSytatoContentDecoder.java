/*
 * Builds an InitSytatoContent from a protobuf stream. readFrom runs the tag loop and decode
 * forwards to it. Each first gives PatchProxy a chance to return a result instead.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * Decodes the init-sytato content nested in SytaToBigEventMessage; only tag 1 is mapped.
 */
public final class InitSytatoContentDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens a message scope, then reads tags until nextTag returns -1. Only then does it close the
     * scope with the token from beginMessage and return. If tag 1 appears twice, the later int32
     * is left in targetMode; if it never appears, targetMode stays 0.
     */
    public static SytaToBigEventMessage.InitSytatoContent readFrom(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirect
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81118);
        if (proxyResult.isSupported) {
            return (SytaToBigEventMessage.InitSytatoContent) proxyResult.result;
        }
        SytaToBigEventMessage.InitSytatoContent content = new SytaToBigEventMessage.InitSytatoContent();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag != -1) {
                if (nextTag != 1) {
                    // skipField consumes an unmapped field so the loop can read the next tag. For
                    // example, tags 3 then 1 leave only targetMode set.
                    ProtoHelper.skipField(reader);
                } else {
                    content.targetMode = ProtoHelper.readInt32(reader);
                }
            } else {
                reader.endMessage(token);
                return content;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Instance entry point for the ProtoDecoder interface. When PatchProxy does not supply a
        // result, it falls through to the static readFrom.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81119);
        return proxyResult.isSupported ? (SytaToBigEventMessage.InitSytatoContent) proxyResult.result : readFrom(reader);
    }
}
