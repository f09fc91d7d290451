/*
 * Reads a protobuf audit result into AuditResult, taking an audit code from tag 1 as a 32-bit
 * integer, a reason string from tag 2 and a review id from tag 3 as a 64-bit integer. decode
 * defers to decodeStatic once the PatchProxy hook declines. decodeStatic reads tags until -1,
 * closes the message with the token from beginMessage and returns the object.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.AuditResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerAvatarAuditContent_ProtoDecoder implements ProtoDecoder<AuditResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final AuditResult decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89662);
        if (proxy.isSupported) {
            return (AuditResult) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static AuditResult decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89663);
        if (proxy.isSupported) {
            return (AuditResult) proxy.result;
        }
        AuditResult auditResult = new AuditResult();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return auditResult;
            } else if (tag == 1) {
                // Unlike the int fields in the other decoders here, this one is read with
                // readInt32 instead of a cast of readInt64.
                auditResult.auditRes = ProtoHelper.readInt32(reader);
            } else if (tag == 2) {
                auditResult.reason = ProtoHelper.readString(reader);
            } else if (tag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                // Missing tags leave auditRes and reviewId at 0 and reason at null, so callers
                // cannot tell an absent field from an explicit zero.
                auditResult.reviewId = ProtoHelper.readInt64(reader);
            }
        }
    }
}
