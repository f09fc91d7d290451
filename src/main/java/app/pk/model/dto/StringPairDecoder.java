/*
 * Decodes a SytatoSetting.ReasonContent from a protobuf stream, filling two strings: an
 * application reason example and a default one. decode is the ProtoDecoder entry point and calls
 * the public static decodeStringPair. Both first call PatchProxy.proxy and return its result when
 * isSupported is set.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import app.pk.model.dto.SytatoSetting.ReasonContent;

import java.io.IOException;

public final class StringPairDecoder implements ProtoDecoder {
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38740);
        return patchProxyResult.isSupported ? (ReasonContent) patchProxyResult.result : decodeStringPair(reader);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ReasonContent decodeStringPair(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38739);
        if (patchProxyResult.isSupported)
            return (ReasonContent) patchProxyResult.result;
        ReasonContent reasonContent = new ReasonContent();
        long start = reader.beginMessage();
        while (true) {
            // Reading stops when nextTag returns -1, and endMessage(start) closes the message. A
            // field missing from the stream is not touched by this decoder, unknown tags are
            // skipped, and a repeated tag keeps the later string.
            switch (reader.nextTag()) {
                case -1:
                    reader.endMessage(start);
                    return reasonContent;
                case 1:
                    reasonContent.applicationReasonExample = ProtoHelper.readString(reader);
                    break;
                case 2:
                    reasonContent.defaultApplicationReasonExample = ProtoHelper.readString(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
