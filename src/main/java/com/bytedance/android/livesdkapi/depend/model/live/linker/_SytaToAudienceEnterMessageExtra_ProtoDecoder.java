/*
 * Reads a protobuf enter message into EnterContent, whose only kept field is tag 1. That field is
 * a nested user record parsed by _SytaToAudienceEnterMessageExtra_UserInfo_ProtoDecoder from the
 * same reader. decode defers to decodeStatic after the PatchProxy check, and decodeStatic opens
 * the message, loops until nextTag returns -1, closes it and returns.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.EnterContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _SytaToAudienceEnterMessageExtra_ProtoDecoder implements ProtoDecoder<EnterContent> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final EnterContent decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89658);
        if (proxy.isSupported) {
            return (EnterContent) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static EnterContent decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89659);
        if (proxy.isSupported) {
            return (EnterContent) proxy.result;
        }
        EnterContent enterContent = new EnterContent();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return enterContent;
            } else if (tag != 1) {
                // All other tags are skipped; without tag 1 the returned EnterContent keeps
                // enterUser at its default, and with several the last decoded user wins.
                ProtoHelper.skipField(reader);
            } else {
                enterContent.enterUser = _SytaToAudienceEnterMessageExtra_UserInfo_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
