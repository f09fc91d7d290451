/*
 * Builds a SytatoPositionList from a protobuf stream. readFrom loops over tags and decode forwards
 * to it, each first letting PatchProxy return a result instead.
 */
package app.live.message;

import com.bytedance.android.live.renberex.multianchor.model._SytatoPositionItem_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * Decodes a SytatoPositionList whose tag 1 is a repeated position item.
 */
public final class SytatoPositionListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SytatoPositionList readFrom(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirect
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81170);
        if (proxyResult.isSupported) {
            return (SytatoPositionList) proxyResult.result;
        }
        SytatoPositionList content = new SytatoPositionList();
        // positions is allocated before reading, so input with no tag-1 fields yields an empty
        // list, not null. Items keep stream order: tags 1, 2, 1 add two items and skip one field.
        content.positions = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // The end marker -1 is tested first here. The scope opened by beginMessage is closed
            // with its token before returning.
            if (nextTag == -1) {
                reader.endMessage(token);
                return content;
            } else if (nextTag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                content.positions.add(_SytatoPositionItem_ProtoDecoder.decodeStatic(reader));
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Instance entry point for ProtoDecoder users. It falls through to readFrom when
        // PatchProxy has no supported result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81171);
        return proxyResult.isSupported ? (SytatoPositionList) proxyResult.result : readFrom(reader);
    }
}
