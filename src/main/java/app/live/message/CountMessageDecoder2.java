/*
 * Decodes a DouPlusIndicatorMessage from a ProtoReader2: common message data under tag 1, two
 * numeric fields under tags 2 and 3, and two strings under tags 4 and 5. decode is the
 * ProtoDecoder entry point and defers to the static parse. Each of the two first checks
 * changeQuickRedirect for a patch that can return the object.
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

public final class CountMessageDecoder2 implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80958);
    if(proxy.isSupported) {
      return (DouPlusIndicatorMessage) proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public static DouPlusIndicatorMessage parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80959);
    if(proxy.isSupported) {
      return (DouPlusIndicatorMessage) proxy.result;
    }

    // Fields are filled in whatever order their tags arrive; if a tag repeats, the later value
    // overwrites the earlier one.
    DouPlusIndicatorMessage result = new DouPlusIndicatorMessage();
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
        case 5:
          result.buyerNickname = ProtoHelper.readString(reader);
          break;
        case 3:
          // The value is read as 64 bits and narrowed to int, which keeps only the low 32 bits;
          // for example, 4294967297 becomes 1.
          result.status = (int)ProtoHelper.readInt64(reader);
          break;
        case 2:
          result.number = (int)ProtoHelper.readInt64(reader);
          break;
        case 4:
          result.toast = ProtoHelper.readString(reader);
          break;
        default:
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
