package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdk.message.model.CornerReachMessage;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class CornerReachMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
      // When PatchProxy reports the call as supported, its result replaces the normal decode.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80938);
      if(proxy.isSupported){
          return (CornerReachMessage)proxy.result;
      }
    return decodeMessage(reader);
  }

  private static CornerReachMessage decodeMessage(ProtoReader2 $reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{$reader}, null, changeQuickRedirect, true, 80939);
      if(proxy.isSupported){
          return (CornerReachMessage)proxy.result;
      }
    final CornerReachMessage result = new CornerReachMessage();
    // The token from beginMessage must be passed back to endMessage once nextTag signals the end
    // of this message with -1.
    final long $token = $reader.beginMessage();
    while (true) {
      final int tag = $reader.nextTag();
      switch (tag) {
        case -1: {
          $reader.endMessage($token);
          return result;
        }
        case 1: {
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic($reader);
          continue;
        }
        case 2: {
          long value = ProtoHelper.readInt64($reader);
          result.duration = value;
          continue;
        }
        case 3: {
          long value = ProtoHelper.readInt64($reader);
          result.elemType = value;
          continue;
        }
        // Unknown tags are skipped so fields this decoder does not know do not stop decoding; the
        // loop then reads the next tag.
        default: {
          ProtoHelper.skipField($reader);
        }
      }
    }
  }
}
