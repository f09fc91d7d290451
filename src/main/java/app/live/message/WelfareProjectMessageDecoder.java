/*
 * Decodes a WelfareProjectOperateMessage from a ProtoReader2: tag 1 is common message data, tag 2
 * is an int operation type, and tag 3 is project info from the shared welfare project decoder.
 * decode serves ProtoDecoder and defers to the static parse, and both let a patch in
 * changeQuickRedirect return the object first. Parsing runs between beginMessage and endMessage on
 * one token.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live._WelfareProjectInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class WelfareProjectMessageDecoder implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81432);
    if(proxy.isSupported) {
      return (WelfareProjectOperateMessage)proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public static WelfareProjectOperateMessage parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81433);
    if(proxy.isSupported) {
      return (WelfareProjectOperateMessage)proxy.result;
    }

    // A message without tag 3 comes back with project unset, and a repeated tag keeps only its
    // last value.
    WelfareProjectOperateMessage result = new WelfareProjectOperateMessage();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1:
          reader.endMessage(token);
          return result;
        case 3:
          result.project = _WelfareProjectInfo_ProtoDecoder.decodeStatic(reader);
          break;
        case 1:
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          // Narrowed from int64 to int, so a wire value of 4294967298 is stored as 2.
          result.opType = (int)ProtoHelper.readInt64(reader);
          break;
        default:
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
