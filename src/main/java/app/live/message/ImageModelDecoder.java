/*
 * Decodes a LinkedRoomMessage.LinkedRoom record: owner id, room id, title and three avatar images,
 * each image handed to the shared image-model decoder. The static decodeImageModel does the work
 * and can be called directly; decode adds an instance hot-patch hook and then delegates to it, so
 * both entry points yield the same result for the same bytes.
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

public final class ImageModelDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  
  public static LinkedRoomMessage.LinkedRoom decodeImageModel(ProtoReader2 reader)
      throws IOException {
    // Robust hot-patch hook: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},null,changeQuickRedirect,true,81363);
    if (result.isSupported){
        return (LinkedRoomMessage.LinkedRoom)result.result;
    }
    LinkedRoomMessage.LinkedRoom message = new LinkedRoomMessage.LinkedRoom();
    // Reading stops when nextTag returns -1 at the end of this scope; endMessage then closes it
    // with the same token.
    final long token = reader.beginMessage();
    while (true) {
      final int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          message.ownerUserId = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          message.roomId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          message.roomTitle = ProtoHelper.readString(reader);
          break;
        }
        case 4: {
          // Tags 4, 5 and 6 go through the same image decoder and differ only in which avatar
          // field receives the result.
          message.avatarThumb = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 5: {
          message.avatarMedium = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 6: {
          message.avatarLarge = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          // Unknown tags are skipped, and a field repeated on the wire keeps its last value.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return message;
  }



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,81362);
    if (result.isSupported){
        return (LinkedRoomMessage.LinkedRoom)result.result;
    }
    // Reached only when the instance hook declines; the static method still runs its own hook
    // first.
    return decodeImageModel(reader);
  }
}
