/*
 * Decodes a protobuf message into a TextAssetStyle. Field 1 is the placeholder key, field 2 the
 * content, field 3 the font size as a 64-bit integer, and field 4 the font colour string; other
 * fields are skipped. Two patch-proxy checks, instance and then static, come before the tag loop,
 * and a supported result from either is returned directly. Fields absent from the message keep
 * their initial values.
 */
package app.gift.message2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class TokenDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public TextAssetStyle decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 61987);
      if (result.isSupported) {
         return (TextAssetStyle)result.result;
      } else {
         result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 61986);
         if (result.isSupported) {
            return (TextAssetStyle)result.result;
         } else {
            TextAssetStyle style = new TextAssetStyle();
            // The token opens the message bounds; endMessage receives it once nextTag returns -1.
            long token = reader.beginMessage();

            while(true) {
               while(true) {
                  int tag = reader.nextTag();
                  if (tag != -1) {
                     if (tag != 1) {
                        if (tag != 2) {
                           if (tag != 3) {
                              if (tag != 4) {
                                 // Any field number outside 1 to 4 is skipped so the reader lands
                                 // on the next tag.
                                 ProtoHelper.skipField(reader);
                              } else {
                                 style.fontColor = ProtoHelper.readString(reader);
                              }
                           } else {
                              // The font size is read as a 64-bit varint, unlike the string fields
                              // around it.
                              style.fontSize = ProtoHelper.readInt64(reader);
                           }
                        } else {
                           style.content = ProtoHelper.readString(reader);
                        }
                     } else {
                        // If field 1 appears more than once, the last value wins.
                        style.placeholderKey = ProtoHelper.readString(reader);
                     }
                     continue;
                  }

                  // The loop ends only here, when the reader reports -1 for the end of the
                  // message.
                  reader.endMessage(token);
                  return style;
               }
            }
         }
      }
   }
}
