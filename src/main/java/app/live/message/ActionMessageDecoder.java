/*
 * Builds an ActionMessage from a ProtoReader2 by reading tags until the reader signals the end,
 * storing each known field and skipping the rest. decode serves the ProtoDecoder interface and
 * hands off to the static parse. Both methods first let a patch installed through
 * changeQuickRedirect supply the result instead.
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

public final class ActionMessageDecoder implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    // If the patch reports that it handled the call, its result is returned and parsing is
    // skipped.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81173);
    if(proxy.isSupported) {
      return (ActionMessage) proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public static ActionMessage parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81172);
    if(proxy.isSupported) {
      return (ActionMessage) proxy.result;
    }

    ActionMessage result = new ActionMessage();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      switch(tag) {
        // Tag -1 closes the message opened with the same token and returns it; any field whose tag
        // never arrived is left unset.
        case -1:
          reader.endMessage(token);
          return result;
        case 4:
          result.actions = ListMessageDecoder7.decodeListMessage(reader);
          break;
        case 2:
          result.actionType = ProtoHelper.readObject(reader);
          break;
        case 3:
          result.positionList = SytatoPositionListDecoder.readFrom(reader);
          break;
        case 1:
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        default:
          // Unknown tags are consumed without being stored, so the loop continues with the next
          // field.
          ProtoHelper.skipField(reader);
          break;
      }
    }

  }
}
