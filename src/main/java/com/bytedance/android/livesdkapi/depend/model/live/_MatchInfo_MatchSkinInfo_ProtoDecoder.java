/*
 * Decodes a skin-configuration message into RoomSkin.RoomSkinConfig from colour strings, two
 * nested button skins and three image models. Fields 1 and 2 go to
 * _MatchInfo_FollowBtnSkin_ProtoDecoder.decodeStatic and fields 8, 9 and 11 go to
 * _ImageModel_ProtoDecoder.decodeStatic. Each of these reads its own sub-message from the same
 * reader before this loop asks for the next tag. The object is returned only after nextTag reports
 * -1 and endMessage closes the message opened at the start.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.RoomSkin;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _MatchInfo_MatchSkinInfo_ProtoDecoder implements ProtoDecoder<RoomSkin.RoomSkinConfig> {
    /**
     * Patch redirect handle that both decode methods pass to PatchProxy.proxy. When the proxy
     * reports isSupported, its result is returned and no bytes are read here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomSkin.RoomSkinConfig decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89343);
        return proxy.isSupported ? (RoomSkin.RoomSkinConfig) proxy.result : decodeStatic(protoReader);
    }

    public static RoomSkin.RoomSkinConfig decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89344);
        if (proxy.isSupported) {
            return (RoomSkin.RoomSkinConfig) proxy.result;
        }
        RoomSkin.RoomSkinConfig roomSkinConfig = new RoomSkin.RoomSkinConfig();
        long token = protoReader.beginMessage();
        while (true) {
            switch (protoReader.nextTag()) {
                case -1:
                    // Closes the scope opened by beginMessage using its token. The nested decoders
                    // called below open and close their own scopes, so this token belongs to this
                    // level only.
                    protoReader.endMessage(token);
                    return roomSkinConfig;
                case 1:
                    // Both button states share one decoder. If tag 1 appears twice, the second
                    // decode replaces the first object instead of merging with it.
                    roomSkinConfig.unfollowSkin = _MatchInfo_FollowBtnSkin_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 2:
                    roomSkinConfig.followedSkin = _MatchInfo_FollowBtnSkin_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 3:
                    roomSkinConfig.tabSelectedColor = ProtoHelper.readString(protoReader);
                    break;
                case 4:
                    roomSkinConfig.tabUnselectedColor = ProtoHelper.readString(protoReader);
                    break;
                case 5:
                    roomSkinConfig.commentPlaceHolderColor = ProtoHelper.readString(protoReader);
                    break;
                case 6:
                    roomSkinConfig.anchorNameColor = ProtoHelper.readString(protoReader);
                    break;
                case 7:
                    roomSkinConfig.anchorInfoColor = ProtoHelper.readString(protoReader);
                    break;
                case 8:
                    roomSkinConfig.userBannerImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 9:
                    roomSkinConfig.toolBarImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 10:
                    roomSkinConfig.commentPlaceHolderBgColor = ProtoHelper.readString(protoReader);
                    break;
                case 11:
                    roomSkinConfig.shareIcon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                default:
                    // Unknown tags, including any above 11, are skipped rather than rejected, so a
                    // message with extra fields still yields the known ones.
                    ProtoHelper.skipField(protoReader);
                    break;
            }
        }
    }
}
