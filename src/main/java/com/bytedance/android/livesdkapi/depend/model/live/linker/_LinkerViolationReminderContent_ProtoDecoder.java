/*
 * Decodes a TitleContent made of two strings, title at tag 1 and content at tag 2, and skips every
 * other field. The instance decode forwards to decodeStatic unless PatchProxy returns a supported
 * result first.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.TitleContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerViolationReminderContent_ProtoDecoder implements ProtoDecoder<TitleContent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static TitleContent decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 89709);
        if (proxy.isSupported) {
            return (TitleContent) proxy.result;
        }
        // A message missing tag 1 or tag 2 leaves that field unassigned by this method; repeats
        // overwrite, so the last string wins.
        TitleContent proto = new TitleContent();
        long token = cacheDataContext.beginMessage();
        while (true) {
            int tag = cacheDataContext.nextTag();
            if (tag == -1) {
                break;
            }
            // Tag 1 is checked first, so a title field never reaches the skip branch below.
            if (tag == 1) {
                proto.title = ProtoHelper.readString(cacheDataContext);
            } else if (tag != 2) {
                // Tags other than 1 and 2 go to ProtoHelper.skipField. The trailing else handles only tag
                // 2.
                ProtoHelper.skipField(cacheDataContext);
            } else {
                proto.content = ProtoHelper.readString(cacheDataContext);
            }
        }
        // Closes the message with the beginMessage token once tag -1 ends the loop.
        cacheDataContext.endMessage(token);
        return proto;
    }

    @Override
    public final TitleContent decode(ProtoReader2 cacheDataContext) throws IOException {
        Object[] objArr = {cacheDataContext};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 89708);
        if (proxy.isSupported) {
            return (TitleContent) proxy.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
