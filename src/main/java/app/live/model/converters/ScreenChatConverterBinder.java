/*
 * Adds nine decoders to a shared class-to-decoder map: screen chat send and tab responses, plus
 * treasure box, box open, tip box and reward box models. It runs fifth in each registry's
 * sequence. The nested TabItem, BoxDescriptionItem and TipText each get their own entry, because
 * lookups use the exact class.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class ScreenChatConverterBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }

    public final void registerConverters(Map<Class, ProtoDecoder> map) {
        // If a hot patch reports support, the body is skipped and none of the nine entries are
        // made.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3110).isSupported) {
            return;
        }
        map.put(com.bytedance.android.live.profit.privilege.model.ScreenChatSendResponse.class, new app.screenchat.decoder.ScreenChatSendResponseDecoder());
        map.put(app.live.chatroom.proto.TreasureBox.class, new app.live.chatroom.proto.UserInfoDecoder());
        // Nested types are put before their outer classes here. Order within this method does not
        // matter, since all nine keys are distinct.
        map.put(com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse.TabItem.class, new app.screenchat.decoder.TabItemDecoder());
        map.put(app.live.chatroom.proto.TreasureBox.BoxDescriptionItem.class, new app.live.sdk.feature.chatroom.proto.ImageInfoDecoder());
        map.put(com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse.class, new app.screenchat.decoder.ScreenChatTabResponseDecoder());
        map.put(app.live.chatroom.proto.BoxOpenResult.class, new app.live.sdk.feature.chatroom.proto.BoxOpenResultDecoder());
        map.put(app.live.chatroom.proto.TipBoxInfo.class, new app.live.sdk.feature.chatroom.proto.TipBoxInfoDecoder());
        map.put(app.live.chatroom.proto.TipBoxInfo.TipText.class, new app.live.sdk.feature.chatroom.proto.TipTextDecoder());
        map.put(app.live.chatroom.proto.RewardBox.class, new app.live.chatroom.proto.RewardBoxDecoder());
    }
}
