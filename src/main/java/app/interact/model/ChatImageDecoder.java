/*
 * Decodes a ChatImage from a protobuf stream read by ProtoReader2. decode delegates to the static
 * decodeChatImage, which loops over field tags until the reader reports the end, filling url from
 * tag 1 and image from tag 2 through the image model decoder. Both entry points first offer the
 * call to a hot-patch hook and return the patched result when one is registered.
 */
package app.interact.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ChatImageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39078);
    if (proxy.isSupported) return (ChatImage) proxy.result;
    return decodeChatImage(reader);
  }

  public static ChatImage decodeChatImage(ProtoReader2 reader) throws IOException {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39079);
     if (proxy.isSupported) return (ChatImage) proxy.result;
     ChatImage result = new ChatImage();
     // beginMessage returns a token that is handed back to endMessage when nextTag reports -1; the
     // two calls bracket the whole tag loop.
     long varintToken = reader.beginMessage();

     while(true) {
        int nextTag = reader.nextTag();
        // -1 marks the end of the message
        if (nextTag == -1) {
           reader.endMessage(varintToken);
           return result;
        }

        switch(nextTag) {
        case 1:
           result.url = ProtoHelper.readInt64(reader);
           break;
        case 2:
           result.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
           break;
        // Unknown tags are passed over with skipField, so a message carrying extra fields still
        // decodes and those fields are dropped.
        default:
           ProtoHelper.skipField(reader);
        }
     }
  }
}
