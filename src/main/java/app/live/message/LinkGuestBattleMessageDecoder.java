package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.interact.model.GuestBattleInfo;
import app.interact.model.SytaToRoomDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class LinkGuestBattleMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81039);
      if(proxy.isSupported){
          return (LinkGuestBattleMessage)proxy.result;
      }
    return decodeMessage(reader);
  }

  private static LinkGuestBattleMessage decodeMessage(ProtoReader2 $reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{$reader}, null, changeQuickRedirect, true, 81038);
      if(proxy.isSupported){
          return (LinkGuestBattleMessage)proxy.result;
      }
    final LinkGuestBattleMessage result = new LinkGuestBattleMessage();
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
          // The wire value is int64 but the field is int, so the cast keeps the low 32 bits: 3
          // stays 3, while 4294967297 becomes 1.
          int value = (int)ProtoHelper.readInt64($reader);
          result.msgType = value;
          continue;
        }
        case 3: {
          // The nested decoder consumes the embedded battle info from the shared reader and
          // returns it as a GuestBattleInfo.
          GuestBattleInfo value = SytaToRoomDecoder.decodeSytaToRoom($reader);
          result.battleInfo = value;
          continue;
        }
        case 4: {
          String value = ProtoHelper.readString($reader);
          result.finishToast = value;
          continue;
        }
        default: {
          ProtoHelper.skipField($reader);
        }
      }
    }
  }
}
