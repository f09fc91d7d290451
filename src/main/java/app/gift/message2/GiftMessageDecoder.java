/*
 * Turns a protobuf gift message from a ProtoReader2 into a GiftMessage by looping over field tags
 * until the reader signals the end. The static decodeGiftMessage does the work and is also called
 * by GiftResponseDecoder for its repeated message field; decode is the ProtoDecoder entry point
 * that delegates to it. Nested fields go to their own decoders or to constructors that take the
 * reader.
 */
package app.gift.message2;

import com.bytedance.android.livesdk.gift.model.GiftExtraInfo;
import com.bytedance.android.livesdk.gift.model._GiftTrayInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class GiftMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static GiftMessage decodeGiftMessage(ProtoReader2 reader) throws IOException {
    // A hot-fix patch may supply the result instead
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 62003);
    if (proxy.isSupported) {
      return (GiftMessage)proxy.result;
    }
    GiftMessage message = new GiftMessage();
    // beginMessage and endMessage bracket the loop, and the token returned here is handed back to
    // endMessage at the end.
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      // nextTag returns -1 once no fields remain, which ends the loop.
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // If a tag appears more than once, the later value overwrites the earlier one, since
          // every case assigns rather than appends.
          message.displayText = _Text_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          message.describe = ProtoHelper.readString(reader);
          break;
        case 3:
          message.giftId = ProtoHelper.readInt64(reader);
          break;
        case 4:
          // Narrowed from int64 to int; the same cast applies to repeatCount and comboCount,
          // whereas buffLevel is read as int32.
          message.groupCount = (int)ProtoHelper.readInt64(reader);
          break;
        case 5:
          message.repeatCount = (int)ProtoHelper.readInt64(reader);
          break;
        case 6:
          message.comboCount = (int)ProtoHelper.readInt64(reader);
          break;
        case 7:
          message.msgId = ProtoHelper.readInt64(reader);
          break;
        case 8:
          message.trayDisplayText = _Text_ProtoDecoder.decodeStatic(reader);
          break;
        case 9:
          message.giftBanner = new LuckyBoxInfo(reader);
          break;
        case 10:
          message.assetEffectMixInfo = new EffectMixImageResponse(reader);
          break;
        case 11:
          message.originGiftId = ProtoHelper.readInt64(reader);
          break;
        case 12:
          message.buffLevel = ProtoHelper.readInt32(reader);
          break;
        case 13:
          message.trayInfo = _GiftTrayInfo_ProtoDecoder.decodeStatic(reader);
          break;
        case 14:
          message.topBarText = ProtoHelper.readString(reader);
          break;
        case 15:
          message.giftExtra = new GiftExtraInfo(reader);
          break;
        case 16:
          message.giftTip = new GiftTip(reader);
          break;
        // Unknown tags are skipped so the reader moves past their payload to the next tag.
        default:
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(token);
    return message;
  }

  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // The PatchProxy result wins when isSupported; otherwise the static method decodes.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62002);
    return proxy.isSupported ? (GiftMessage) proxy.result : decodeGiftMessage(reader);
  }
}
