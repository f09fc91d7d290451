/*
 * Reads a protobuf BadgeImages message holding two image models: tag 1 becomes gradeMedal and tag
 * 2 becomes levelImage, each parsed by _ImageModel_ProtoDecoder from the same reader. decode
 * defers to decodeStatic once the PatchProxy hook declines. decodeStatic opens the message, loops
 * until nextTag gives -1, then ends the message with its token and returns.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.BadgeImages;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleStarActivityGradeMedal_ProtoDecoder implements ProtoDecoder<BadgeImages> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BadgeImages decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89652);
        if (proxy.isSupported) {
            return (BadgeImages) proxy.result;
        }
        return decodeStatic(reader);
    }

    public static BadgeImages decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89653);
        if (proxy.isSupported) {
            return (BadgeImages) proxy.result;
        }
        BadgeImages badgeImages = new BadgeImages();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return badgeImages;
            } else if (tag == 1) {
                // Both images share one decoder; an absent tag leaves that image field at its
                // default, and a repeated one keeps the last image decoded.
                badgeImages.gradeMedal = _ImageModel_ProtoDecoder.decodeStatic(reader);
            } else if (tag != 2) {
                // Other tags are skipped so the loop keeps reading toward the end marker.
                ProtoHelper.skipField(reader);
            } else {
                badgeImages.levelImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
