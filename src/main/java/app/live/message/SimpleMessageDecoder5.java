package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Decodes a SytaToBattleFrontRankMessage, reading only the header on tag 1.
 */
public final class SimpleMessageDecoder5 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81096);
      if(proxy.isSupported){
          return (SytaToBattleFrontRankMessage)proxy.result;
      }
    return decodeMessage(reader);
  }

  private static SytaToBattleFrontRankMessage decodeMessage(ProtoReader2 $reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{$reader}, null, changeQuickRedirect, true, 81097);
      if(proxy.isSupported){
          return (SytaToBattleFrontRankMessage)proxy.result;
      }
    final SytaToBattleFrontRankMessage result = new SytaToBattleFrontRankMessage();
    final long $token = $reader.beginMessage();
    while (true) {
      final int tag = $reader.nextTag();
      switch (tag) {
        // -1 from nextTag marks the end of this message; endMessage with the saved token must run
        // before returning so the reader leaves the message.
        case -1: {
          $reader.endMessage($token);
          return result;
        }
        case 1: {
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic($reader);
          continue;
        }
        default: {
          ProtoHelper.skipField($reader);
        }
      }
    }
  }
}
