/*
 * Decodes a protobuf message into LinkerUsers: field 1 sets count, and each field 2 is decoded as
 * a nested user message by _User_ProtoDecoder.decodeStatic and appended to usersInfo. decode
 * delegates to decodeStatic after checking PatchProxy, whose supported result is returned in place
 * of decoding.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _LinkerUsers_ProtoDecoder implements ProtoDecoder<LinkerUsers> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LinkerUsers decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LinkerUsers_ProtoDecoder.changeQuickRedirect, true, 89323);
        if (result.isSupported) {
            return (LinkerUsers)result.result;
        }
        final LinkerUsers linkerUsers = new LinkerUsers();
        // The list is created up front, so an empty message yields an empty usersInfo list, not
        // null.
        linkerUsers.usersInfo = new ArrayList<>();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            if (tag == 1) {
                // count is taken as sent and is not checked against usersInfo; for example, count
                // 5 with two field-2 entries gives a list of size 2.
                linkerUsers.count = (int)ProtoHelper.readInt32(reader2);
            }
            else {
                if (tag != 2) {
                    ProtoHelper.skipField(reader2);
                    continue;
                }
                // Field-2 entries are added to usersInfo in the order they appear in the stream.
                linkerUsers.usersInfo.add(_User_ProtoDecoder.decodeStatic(reader2));
            }
        }
        reader2.endMessage(token);
        return linkerUsers;
    }

    @Override
    public final LinkerUsers decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LinkerUsers_ProtoDecoder.changeQuickRedirect, false, 89324);
        if (result.isSupported) {
            return (LinkerUsers)result.result;
        }
        return decodeStatic(reader2);
    }
}
