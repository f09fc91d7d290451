/*
 * Reads a protobuf BanUser message into a new BanUser, taking a 64-bit user id from tag 1 and
 * strings from tags 2 to 5 for the reason, url and the anchor and audience explanations. decode is
 * the ProtoDecoder entry point and delegates to decodeStatic, and both let the PatchProxy hook
 * supply the result first. decodeStatic loops over tags until -1, then closes the message with the
 * token it opened and returns.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.BanUser;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BanUser_ProtoDecoder implements ProtoDecoder<BanUser> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BanUser decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89646);
        if (proxy.isSupported) {
            return (BanUser) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static BanUser decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89647);
        if (proxy.isSupported) {
            return (BanUser) proxy.result;
        }
        BanUser banUser = new BanUser();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // Closing the message and returning happen together here, so an IOException from any
            // read leaves endMessage uncalled and no BanUser is returned.
            if (tag == -1) {
                reader.endMessage(token);
                return banUser;
            } else if (tag == 1) {
                banUser.userId = ProtoHelper.readInt64(reader);
            } else if (tag == 2) {
                banUser.reason = ProtoHelper.readString(reader);
            } else if (tag == 3) {
                banUser.url = ProtoHelper.readString(reader);
            } else if (tag == 4) {
                banUser.anchorExplain = ProtoHelper.readString(reader);
            } else if (tag != 5) {
                // Unknown tags are consumed by skipField so the reader moves on to the next field;
                // a repeated known tag keeps only its last value.
                ProtoHelper.skipField(reader);
            } else {
                banUser.audienceExplain = ProtoHelper.readString(reader);
            }
        }
    }
}
