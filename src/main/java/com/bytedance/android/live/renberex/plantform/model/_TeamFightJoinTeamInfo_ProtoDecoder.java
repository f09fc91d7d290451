/*
 * Decodes a TeamFightJoinTeamInfo from a protobuf message, reading field 1 as a 64-bit teamId and
 * skipping every other field. decode delegates to decodeStatic, which can also be called directly.
 */
package com.bytedance.android.live.renberex.plantform.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _TeamFightJoinTeamInfo_ProtoDecoder implements ProtoDecoder<TeamFightJoinTeamInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final TeamFightJoinTeamInfo decode(ProtoReader2 reader) throws IOException {
        // A supported PatchProxy result is returned in place of decoding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20061);
        if (result.isSupported) {
            return (TeamFightJoinTeamInfo) result.result;
        }
        return decodeStatic(reader);
    }

    public static TeamFightJoinTeamInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 20062);
        if (result.isSupported) {
            return (TeamFightJoinTeamInfo) result.result;
        }
        // teamId starts at the Java default of 0, so a message without field 1 yields a team id of
        // 0.
        TeamFightJoinTeamInfo _value = new TeamFightJoinTeamInfo();
        long _token = reader.beginMessage();
        while (true) {
            // nextTag returns -1 at the end of the message, and only then is endMessage called
            // with the beginMessage token.
            int _tag = reader.nextTag();
            if (_tag == -1) {
                reader.endMessage(_token);
                return _value;
            } else if (_tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // A repeated field 1 overwrites teamId, so the last value read wins.
                _value.teamId = ProtoHelper.readInt64(reader);
            }
        }
    }
}
