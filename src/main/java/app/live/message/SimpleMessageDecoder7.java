/*
 * Decodes a magic-gesture activity payload into a MagicGestureActivityMessage carrying common
 * data, a status, an effect id, an action type, an action schema and a biz id. Two hot-patch hooks
 * may supply the result; otherwise a tag loop inside one nested reader scope fills the fields and
 * skips unknown tags.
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

public final class SimpleMessageDecoder7 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // Robust hot-patch hooks: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,81204);
    if (result.isSupported){
        return (MagicGestureActivityMessage)result.result;
    }
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81205);
    if (staticResult.isSupported) {
        return (MagicGestureActivityMessage) staticResult.result;
    } else {
      // Fields whose tags are absent keep whatever the message class constructs them with.
      MagicGestureActivityMessage message = new MagicGestureActivityMessage();
      final long token = reader.beginMessage();
      while (true) {
        final int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag) {
          case 1: {
            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 2: {
            // Tags 2 and 4 are int32 values and tags 3, 5 and 6 are strings; a repeated tag
            // overwrites the earlier value.
            message.status = ProtoHelper.readInt32(reader);
            break;
          }
          case 3: {
            message.effectId = ProtoHelper.readString(reader);
            break;
          }
          case 4: {
            message.actionType = ProtoHelper.readInt32(reader);
            break;
          }
          case 5: {
            message.actionSchema = ProtoHelper.readString(reader);
            break;
          }
          case 6: {
            message.bizId = ProtoHelper.readString(reader);
            break;
          }
          default: {
            // Tags outside 1 to 6 are skipped so that the loop stays aligned with the next field.
            ProtoHelper.skipField(reader);
            break;
          }
        }
      }
      // Closes the scope opened above with the matching token once nextTag has returned -1.
      reader.endMessage(token);
      return message;
    }
  }
}
