/*
 * Decodes a SytaToBigEventMessage from a ProtoReader2: tag 1 is common message data, tag 2 is an
 * int32 msgType, and tags 3, 4 and 5 each go to a different content decoder. decode serves
 * ProtoDecoder and defers to the static parse. Each of the two lets a patch in changeQuickRedirect
 * return the result first.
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

public final class StickerMessageDecoder implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81121);
    if(proxy.isSupported) {
      return (SytaToBigEventMessage) proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Decodes a SytaToBigEventMessage; content fields not on the wire stay unset.
   */
  public static SytaToBigEventMessage parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81120);
    if(proxy.isSupported) {
      return (SytaToBigEventMessage) proxy.result;
    }

    SytaToBigEventMessage result = new SytaToBigEventMessage();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1:
          reader.endMessage(token);
          return result;
        // Each content tag fills its own field whatever msgType holds, so several contents can be
        // set on one message.
        case 3:
          result.initSytatoContent = InitSytatoContentDecoder.readFrom(reader);
          break;
        case 1:
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 5:
          result.switchEarphoneMonitorContent = IdDataDecoder.decodeIdData(reader);
          break;
        case 2:
          // Read directly as int32, unlike sibling decoders in this package that read int64 and
          // cast.
          result.msgType = ProtoHelper.readInt32(reader);
          break;
        case 4:
          result.switchSceneContent = StreamStatusDecoder.decodeDirect(reader);
          break;
        default:
          // Unrecognised tags are skipped, so decoding continues with the next field.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
