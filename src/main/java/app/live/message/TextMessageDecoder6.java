/*
 * Decodes a profile-view payload into a ProfileViewMessage with common data, a title and subtitle
 * as rich Text, a display duration and an int32 source value. Hot-patch hooks may supply the
 * result; otherwise one tag loop inside a nested reader scope fills the fields and skips unknown
 * tags.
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

public final class TextMessageDecoder6 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // Robust hot-patch hooks: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,81259);
    if (result.isSupported){
        return (ProfileViewMessage)result.result;
    }
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81258);
    if (staticResult.isSupported) {
        return (ProfileViewMessage) staticResult.result;
    } else {
      // Absent tags leave their fields as the message class constructs them; repeated tags keep
      // the last value.
      ProfileViewMessage message = new ProfileViewMessage();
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
            // Title and subtitle share the Text decoder and differ only in the target field.
            message.title = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 3: {
            message.subTitle = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 4: {
            // showDuration is read as int64, while source below is read as int32.
            message.showDuration = ProtoHelper.readInt64(reader);
            break;
          }
          case 5: {
            message.source = ProtoHelper.readInt32(reader);
            break;
          }
          default: {
            // Skipping unknown tags lets the payload carry extra fields without stopping the
            // decode.
            ProtoHelper.skipField(reader);
            break;
          }
        }
      }
      reader.endMessage(token);
      return message;
    }
  }
}
