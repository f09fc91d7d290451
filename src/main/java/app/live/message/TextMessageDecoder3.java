/*
 * Decodes a protobuf body into a CoverMessage. Tag 1 is the common data, tag 2 is a 64-bit
 * msgType, and tags 3, 4 and 5 are Text messages for title, content and tipsTitle. Tag 6 is the
 * tipsUrl string, and unknown tags are skipped. Both PatchProxy checks run first, and a supported
 * result from either is returned without reading the stream.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class TextMessageDecoder3 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81348);
    if (patchProxyResult.isSupported) {
      obj = (CoverMessage) patchProxyResult.result;
    } else {
      Object[] objArr = {reader};
      patchProxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 81349);
      if (patchProxyResult.isSupported) {
        obj = (CoverMessage) patchProxyResult.result;
      } else {
        CoverMessage coverMessage = new CoverMessage();
        long j = reader.beginMessage();
        while (true) {
          int i = reader.nextTag();
          if (i == -1) {
            break;
          }
          switch (i) {
            case 1:
              // Each nested message is read by its own decoder, which consumes the whole
              // sub-message before control returns to this loop.
              coverMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
              break;
            case 2:
              coverMessage.msgType = ProtoHelper.readInt64(reader);
              break;
            case 3:
              // title, content and tipsTitle go through the same Text decoder, so they are parsed
              // alike and differ only by tag.
              coverMessage.title = _Text_ProtoDecoder.decodeStatic(reader);
              break;
            case 4:
              coverMessage.content = _Text_ProtoDecoder.decodeStatic(reader);
              break;
            case 5:
              coverMessage.tipsTitle = _Text_ProtoDecoder.decodeStatic(reader);
              break;
            case 6:
              coverMessage.tipsUrl = ProtoHelper.readString(reader);
              break;
            default:
              ProtoHelper.skipField(reader);
              break;
          }
        }
        reader.endMessage(j);
        // Fields whose tags never appeared keep the values a new CoverMessage had.
        obj = coverMessage;
      }
    }
    return obj;
  }
}
