package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ExtraMessageDecoder4 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81408);
      if(proxy.isSupported){
          return (ExtraMessage2)proxy.result;
      }
    return decodeMessage(reader);
  }

  private static ExtraMessage2 decodeMessage(ProtoReader2 $reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{$reader}, null, changeQuickRedirect, true, 81409);
      if(proxy.isSupported){
          return (ExtraMessage2)proxy.result;
      }
    final ExtraMessage2 result = new ExtraMessage2();
    final long $token = $reader.beginMessage();
    while (true) {
      final int tag = $reader.nextTag();
      switch (tag) {
        // nextTag returns -1 at the end of this message; endMessage with the saved token closes it
        // before the result is returned.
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
        case 3: {
          long value = ProtoHelper.readInt64($reader);
          result.elemType = value;
          continue;
        }
        // Unlike CornerReachMessageDecoder, elemType is tag 3 and duration is tag 4 here, so the
        // numbering must not be copied between the two decoders.
        case 4: {
          long value = ProtoHelper.readInt64($reader);
          result.duration = value;
          continue;
        }
        default: {
          ProtoHelper.skipField($reader);
        }
      }
    }
  }
}
