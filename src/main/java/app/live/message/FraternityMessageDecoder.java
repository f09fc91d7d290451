package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class FraternityMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80986);
      if(proxy.isSupported){
          return (FraternityMessage)proxy.result;
      }
    return decodeMessage(reader);
  }

  private static FraternityMessage decodeMessage(ProtoReader2 $reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{$reader}, null, changeQuickRedirect, true, 80987);
      if(proxy.isSupported){
          return (FraternityMessage)proxy.result;
      }
    // The constructor already sets the message type, so only wire fields are filled here; a
    // message without tag 2 leaves content null.
    final FraternityMessage result = new FraternityMessage();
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
          String value = ProtoHelper.readString($reader);
          result.content = value;
          continue;
        }
        // Skipping unknown tags keeps the reader aligned on the next field; without it the loop
        // would misread the unread bytes as a tag.
        default: {
          ProtoHelper.skipField($reader);
        }
      }
    }
  }
}
