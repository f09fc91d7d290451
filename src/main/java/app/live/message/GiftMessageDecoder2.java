/*
 * Decodes a KtvMessage from a ProtoReader2, routing tag 1 to the common message data decoder, tag
 * 2 to an int message type, and tags 3 through 6 to four separate content decoders. decode exists
 * for the ProtoDecoder interface and defers to the static parse. Each of the two gives a patch in
 * changeQuickRedirect the first chance to return the result.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class GiftMessageDecoder2 implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81064);
    if(proxy.isSupported) {
      return (KtvMessage) proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public static KtvMessage parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81065);
    if(proxy.isSupported) {
      return (KtvMessage) proxy.result;
    }

    KtvMessage result = new KtvMessage();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1:
          reader.endMessage(token);
          return result;
        case 1:
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        // Each content tag fills its own field independently of messageType, so one decoded
        // message may hold more than one content.
        case 3:
          result.setSettingOrderSongContent = FlagDataDecoder.decodeFlagData(reader);
          break;
        case 2:
          // Narrowed from int64 to int, so only the low 32 bits survive.
          result.messageType = (int)ProtoHelper.readInt64(reader);
          break;
        case 5:
          result.audienceOrderSongChatContent = UserTextProtoDecoder.decodeUserText(reader);
          break;
        case 4:
          result.audienceOrderSongContent = ValueDecoder.decodeStatic(reader);
          break;
        case 6:
          result.pausePlaySongContent = NumericValueDecoder.readFrom(reader);
          break;
        default:
          // Any tag other than -1 and 1 through 6 is skipped.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
