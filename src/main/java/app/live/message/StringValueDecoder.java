/*
 * Decodes a MigrateToPlayMessage.MigrateToPlayContent wrapper holding a single string at tag 1.
 * The static decodeStringValue does the reading and can be called directly; decode adds an
 * instance hot-patch hook and then delegates to it.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class StringValueDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  
  public static MigrateToPlayMessage.MigrateToPlayContent decodeStringValue(ProtoReader2 reader)
      throws IOException {
    // Robust hot-patch hook: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81152);
    if (result.isSupported) {
        return (MigrateToPlayMessage.MigrateToPlayContent) result.result;
    } else {
      // An absent tag 1 leaves value as the class constructs it; if tag 1 repeats, the last string
      // wins.
      MigrateToPlayMessage.MigrateToPlayContent message = new MigrateToPlayMessage.MigrateToPlayContent();
      final long token = reader.beginMessage();
      while (true) {
        final int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag) {
          case 1: {
            message.value = ProtoHelper.readString(reader);
            break;
          }
          default: {
            // Every other tag is skipped, so extra fields in the wrapper do not stop the string
            // from being read.
            ProtoHelper.skipField(reader);
            break;
          }
        }
      }
      reader.endMessage(token);
      return message;
    }
  }



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,81153);
    if (result.isSupported){
        return (MigrateToPlayMessage.MigrateToPlayContent)result.result;
    }
    // Only reached when the instance hook declines; the static method then checks its own hook.
    return decodeStringValue(reader);
  }
}
