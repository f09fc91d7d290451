/*
 * Decodes a protobuf message into a GiftExtraList by collecting each field-2 entry as a
 * GiftExtraInfo built directly from the reader. Two patch-proxy checks come first, one for this
 * instance call and one in static form, and either can supply the whole result. Only when both
 * decline does the local tag loop run.
 */
package app.gift.message2;

import com.bytedance.android.livesdk.gift.model.GiftExtraInfo;
import com.bytedance.android.livesdk.gift.model.GiftExtraList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class GiftExtraListDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public GiftExtraList decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 61997);
      if (result.isSupported) {
         return (GiftExtraList)result.result;
      } else {
         // The second check uses a null target and the static flag, so a patch on the static form
         // can also answer.
         result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 61996);
         if (result.isSupported) {
            return (GiftExtraList)result.result;
         } else {
            GiftExtraList extraList = new GiftExtraList();
            // The list exists before any reading, so a message without field 2 yields an empty
            // list rather than null.
            extraList.giftExtras = new ArrayList();
            long token = reader.beginMessage();

            while(true) {
               while(true) {
                  int tag = reader.nextTag();
                  if (tag != -1) {
                     if (tag != 2) {
                        // Unknown fields are skipped so the reader is positioned at the next tag.
                        ProtoHelper.skipField(reader);
                        continue;
                     }

                     // Field 2 is repeated: each occurrence appends in wire order, and the
                     // GiftExtraInfo constructor consumes that entry's bytes from the reader.
                     extraList.giftExtras.add(new GiftExtraInfo(reader));
                     continue;
                  }

                  // Reached when nextTag returns -1; the token from beginMessage closes the
                  // message bounds.
                  reader.endMessage(token);
                  return extraList;
               }
            }
         }
      }
   }
}
