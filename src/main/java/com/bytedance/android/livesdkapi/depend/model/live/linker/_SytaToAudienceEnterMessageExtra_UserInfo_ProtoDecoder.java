/*
 * Reads the EnterContent.EnterUserInfo sub-message that
 * _SytaToAudienceEnterMessageExtra_ProtoDecoder decodes for tag 1. It takes a user id from tag 1
 * and a fan ticket count from tag 2, both as 64-bit integers. decode hands off to decodeStatic
 * after the PatchProxy check, and decodeStatic starts the message, reads tags until -1, ends the
 * message with its token and returns the object.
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
public final class _SytaToAudienceEnterMessageExtra_UserInfo_ProtoDecoder implements ProtoDecoder<EnterContent.EnterUserInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final EnterContent.EnterUserInfo decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89660);
        if (proxy.isSupported) {
            return (EnterContent.EnterUserInfo) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static EnterContent.EnterUserInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89661);
        if (proxy.isSupported) {
            return (EnterContent.EnterUserInfo) proxy.result;
        }
        EnterContent.EnterUserInfo enterUserInfo = new EnterContent.EnterUserInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // Only after endMessage and the return does control go back to the enclosing decoder,
            // which then reads its next tag from the same reader.
            if (tag == -1) {
                reader.endMessage(token);
                return enterUserInfo;
            } else if (tag == 1) {
                enterUserInfo.userId = ProtoHelper.readInt64(reader);
            } else if (tag != 2) {
                // Unknown tags are skipped, and a missing tag leaves its long at 0.
                ProtoHelper.skipField(reader);
            } else {
                enterUserInfo.fanTicket = ProtoHelper.readInt64(reader);
            }
        }
    }
}
