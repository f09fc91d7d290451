package app.message.http;

import com.bytedance.android.live.network.api.ProtoDecodersInjector;

import java.util.Map;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.live.message.ChatMessage2;
import app.live.message.CyvaLiaMessage;
import app.live.message.CyvaLiaMessageDecoder;
import app.live.message.ExtendedMessage;
import app.live.message.ExtendedMessageDecoder4;
import app.live.message.RichMessageDecoder;
import app.live.message.RichMessageDecoder2;
import app.live.message.RoomEnterMessage;
import app.live.message.ScreenChatMessage;
import app.live.message.UserMessageDecoder6;

/**
 * The protobuf decoders of the room's messages that HttpMessageClient hands its batches to, keyed by
 * the class that MessageClassRegistry names for each method (chat, member, digg, screen chat, link,
 * fans club).
 */
public enum RoomMessageDecoders implements ProtoDecodersInjector {
    INSTANCE;

    @Override
    public void inject(Map<Class, ProtoDecoder> map) {
        map.put(ChatMessage2.class, new RichMessageDecoder());
        map.put(ExtendedMessage.class, new ExtendedMessageDecoder4());
        map.put(RoomEnterMessage.class, new UserMessageDecoder6());
        map.put(ScreenChatMessage.class, new RichMessageDecoder2());
        map.put(app.live.message.LinkerMessage.class, new app.live.message.LinkerMessageDecoder());
        map.put(CyvaLiaMessage.class, new CyvaLiaMessageDecoder());
        map.put(app.live.message.AnchorCountMessage.class, new app.live.message.ListMessageDecoder2());
    }
}
