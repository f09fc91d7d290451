/*
 * Decodes the outer skin wrapper, a RoomSkin whose only read field is tag 1. That field is a
 * nested configuration decoded by _MatchInfo_MatchSkinInfo_ProtoDecoder.decodeStatic, which in
 * turn reads the button-colour sub-messages. An empty message returns a RoomSkin with skin left at
 * its default.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.RoomSkin;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _MatchInfo_ProtoDecoder implements ProtoDecoder<RoomSkin> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomSkin decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89346);
        return proxy.isSupported ? (RoomSkin) proxy.result : decodeStatic(protoReader);
    }

    public static RoomSkin decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89345);
        if (proxy.isSupported) {
            return (RoomSkin) proxy.result;
        }
        RoomSkin roomSkin = new RoomSkin();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return roomSkin;
            } else if (tag != 1) {
                ProtoHelper.skipField(protoReader);
            } else {
                roomSkin.skin = _MatchInfo_MatchSkinInfo_ProtoDecoder.decodeStatic(protoReader);
            }
        }
    }
}
