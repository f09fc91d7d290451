/*
 * Reads a kick-out notice: a 64-bit userId at tag 1 plus two strings, sytatoIdStr at tag 2 and
 * toastMsg at tag 3. Any other tag is skipped. The static decodeStatic does the parsing, and the
 * instance decode forwards to it unless PatchProxy supplies a supported result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.SytatoKickContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Decodes a SytatoKickContent with three fields. The nested if chain is equivalent to a switch
 * over tags 1, 2 and 3.
 */
@Keep
public final class _LinkerSysKickOutContent_ProtoDecoder implements ProtoDecoder<SytatoKickContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SytatoKickContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89701);
        if (proxy.isSupported) {
            return (SytatoKickContent) proxy.result;
        }
        // Fields absent from the message stay as the new SytatoKickContent sets them; a repeated
        // tag overwrites the earlier value.
        SytatoKickContent proto = new SytatoKickContent();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            if (tag == 1) {
                proto.userId = ProtoHelper.readInt64(cacheDataContext);
            } else if (tag != 2) {
                // This branch sees every tag except 1 and 2, so only tag 3 is read here and
                // anything else, such as 7, is skipped.
                if (tag != 3) {
                    ProtoHelper.skipField(cacheDataContext);
                } else {
                    proto.toastMsg = ProtoHelper.readString(cacheDataContext);
                }
            } else {
                // Tag 2 fills sytatoIdStr, which is read with the same ProtoHelper.readString call as
                // toastMsg.
                proto.sytatoIdStr = ProtoHelper.readString(cacheDataContext);
            }
        }
        // Closes the message using the token from beginMessage after the -1 tag.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final SytatoKickContent decode(ProtoReader2 cacheDataContext) throws IOException {
        // The instance form passes this and false to PatchProxy, where the static form passes null
        // and true.
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89700);
        if (proxy.isSupported) {
            return (SytatoKickContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
