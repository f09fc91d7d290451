/*
 * Decodes a UserMessage from a nested protobuf scope: common data at tag 1, a user at tag 2 and a
 * content string at tag 3. Instance and static hot-patch hooks are tried in turn; if neither
 * supplies a result, the tag loop runs until nextTag returns -1 and endMessage closes the scope.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UserMessageDecoder4 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // Robust hot-patch hooks: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,80991);
    if (result.isSupported){
        return (UserMessage)result.result;
    }
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80990);
    if (staticResult.isSupported) {
        return (UserMessage) staticResult.result;
    } else {
      // Fields without a tag on the wire keep their constructed values; a repeated tag overwrites
      // the earlier one.
      UserMessage message = new UserMessage();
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
            // The user record is parsed by the same static user decoder that the chat decoder uses
            // for its tag 20.
            message.user = _User_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 3: {
            message.content = ProtoHelper.readString(reader);
            break;
          }
          default: {
            // Any tag other than 1 to 3 is skipped so the loop stays aligned on field boundaries.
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
