/*
 * Decodes a NestedItemList from a ProtoReader2: tag 1 is common message data, tag 2 is repeated
 * and each occurrence appends one decoded entry to items, and tag 3 is read as a generic object
 * into value. decode satisfies ProtoDecoder and defers to the static parse. Both yield to a patch
 * in changeQuickRedirect when one handles the call.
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
import java.util.ArrayList;

public final class ListMessageDecoder6 implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80857);
    if(proxy.isSupported) {
      return (NestedItemList) proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public static NestedItemList parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80856);
    if(proxy.isSupported) {
      return (NestedItemList) proxy.result;
    }

    NestedItemList result = new NestedItemList();
    // The list is created before reading, so items is non-null even when no tag 2 arrives; three
    // tag-2 fields produce a list of three in wire order.
    result.items = new ArrayList<>();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1:
          reader.endMessage(token);
          return result;
        case 3:
          result.value = ProtoHelper.readObject(reader);
          break;
        case 1:
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          result.items.add(DataDecoder.decodeData(reader));
          break;
        default:
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
