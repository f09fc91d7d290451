/*
 * Reads a GiftInfo from a protobuf body, either through the ProtoDecoder decode() entry point or
 * through the static decodeGiftInfo(), which decode() calls. Each entry point checks its own
 * PatchProxy slot before doing any work, so a patch on either one can supply the result. Tags 1 to
 * 6 map to text, count, icon, giftId, name and diamondCount, and any other tag is skipped.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class GiftInfoDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81029);
    if (patchProxyResult.isSupported) {
      obj = (GiftInfo) patchProxyResult.result;
    } else {
      obj = decodeGiftInfo(reader);
    }
    return obj;
  }

  /**
   * Public static form for other decoders to call directly. The reader must sit at the start of a
   * GiftInfo body, because beginMessage() opens it here and endMessage() closes it.
   */
  public static GiftInfo decodeGiftInfo(ProtoReader2 reader) throws IOException  {
    GiftInfo obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81028);
    if (patchProxyResult.isSupported) {
      obj = (GiftInfo) patchProxyResult.result;
    } else {
      GiftInfo giftInfo = new GiftInfo();
      long j = reader.beginMessage();
      while (true) {
        int i = reader.nextTag();
        if (i == -1) {
          break;
        }
        // The order of tags in the stream does not matter, because each case assigns only its own
        // field; a repeated tag replaces the earlier value.
        switch (i) {
          case 1:
            giftInfo.text = ProtoHelper.readString(reader);
            break;
          case 2:
            // count, giftId and diamondCount are all read as longs with readInt64().
            giftInfo.count = ProtoHelper.readInt64(reader);
            break;
          case 3:
            // The icon is a nested message, and the ImageModel decoder consumes its whole body
            // before the loop continues.
            giftInfo.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
            break;
          case 4:
            giftInfo.giftId = ProtoHelper.readInt64(reader);
            break;
          case 5:
            giftInfo.name = ProtoHelper.readString(reader);
            break;
          case 6:
            giftInfo.diamondCount = ProtoHelper.readInt64(reader);
            break;
          default:
            ProtoHelper.skipField(reader);
            break;
        }
      }
      reader.endMessage(j);
      obj = giftInfo;
    }
    return obj;
  }
}
