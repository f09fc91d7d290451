/*
 * Decodes a SubtitleConfig: tags 1 and 2 are the booleans isShowMoreAnchor and
 * isUseServerSubtitle, and tag 3 is the serverSubtitle string. The loop reads tags until nextTag
 * gives -1, closes the message with the token from beginMessage, then returns. Fields missing from
 * the input keep the defaults of a new SubtitleConfig, and unknown tags are skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.SubtitleConfig;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _OfficialRoomInfo_ProtoDecoder implements ProtoDecoder<SubtitleConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final SubtitleConfig decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89350);
        return proxy.isSupported ? (SubtitleConfig) proxy.result : decodeStatic(protoReader);
    }

    public static SubtitleConfig decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89349);
        if (proxy.isSupported) {
            return (SubtitleConfig) proxy.result;
        }
        SubtitleConfig subtitleConfig = new SubtitleConfig();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return subtitleConfig;
            } else if (tag == 1) {
                subtitleConfig.isShowMoreAnchor = ProtoHelper.readBool(protoReader);
            } else if (tag == 2) {
                subtitleConfig.isUseServerSubtitle = ProtoHelper.readBool(protoReader);
            } else if (tag != 3) {
                ProtoHelper.skipField(protoReader);
            } else {
                subtitleConfig.serverSubtitle = ProtoHelper.readString(protoReader);
            }
        }
    }
}
