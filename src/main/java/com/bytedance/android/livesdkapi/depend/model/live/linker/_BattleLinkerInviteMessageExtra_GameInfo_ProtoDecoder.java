/*
 * Reads MatchInviteInfo.GameInfo, the nested message that
 * _BattleLinkerInviteMessageExtra_ProtoDecoder decodes for tag 17 of a match invite. Only tag 1,
 * the game text string, is kept, and every other tag is skipped. decode delegates to decodeStatic
 * after the PatchProxy check, and decodeStatic pairs beginMessage with endMessage around its loop.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.MatchInviteInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleLinkerInviteMessageExtra_GameInfo_ProtoDecoder implements ProtoDecoder<MatchInviteInfo.GameInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final MatchInviteInfo.GameInfo decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89649);
        if (proxy.isSupported) {
            return (MatchInviteInfo.GameInfo) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static MatchInviteInfo.GameInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89648);
        if (proxy.isSupported) {
            return (MatchInviteInfo.GameInfo) proxy.result;
        }
        MatchInviteInfo.GameInfo gameInfo = new MatchInviteInfo.GameInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return gameInfo;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                gameInfo.gameText = ProtoHelper.readString(reader);
            }
        }
    }
}
