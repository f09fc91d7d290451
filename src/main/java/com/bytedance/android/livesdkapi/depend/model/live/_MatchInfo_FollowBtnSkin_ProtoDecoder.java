/*
 * Reads one gradient-colour message from a ProtoReader2 into a new RoomSkin.GradientColors, taking
 * leftColor, rightColor and fontColor from string fields 1, 2 and 3. decode runs the PatchProxy
 * hook first and otherwise hands off to decodeStatic, which other decoders call directly for
 * nested sub-messages. Tags outside 1 to 3 are skipped, so the reader stays lined up on the next
 * field.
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
public final class _MatchInfo_FollowBtnSkin_ProtoDecoder implements ProtoDecoder<RoomSkin.GradientColors> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RoomSkin.GradientColors decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89341);
        return proxy.isSupported ? (RoomSkin.GradientColors) proxy.result : decodeStatic(protoReader);
    }

    public static RoomSkin.GradientColors decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89342);
        if (proxy.isSupported) {
            return (RoomSkin.GradientColors) proxy.result;
        }
        RoomSkin.GradientColors gradientColors = new RoomSkin.GradientColors();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                break;
            }
            if (tag == 1) {
                gradientColors.leftColor = ProtoHelper.readString(protoReader);
            } else if (tag == 2) {
                gradientColors.rightColor = ProtoHelper.readString(protoReader);
            } else if (tag != 3) {
                ProtoHelper.skipField(protoReader);
            } else {
                gradientColors.fontColor = ProtoHelper.readString(protoReader);
            }
        }
        protoReader.endMessage(token);
        return gradientColors;
    }
}
