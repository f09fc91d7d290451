/*
 * Decodes a protobuf message into an EffectMixImageResponse whose list gathers each field-1 entry
 * as an EffectMixImageInfo built from the reader. The instance patch check runs first, then a
 * static one, and a supported result from either returns at once. Otherwise the tag loop reads
 * until the message ends.
 */
package app.gift.message2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class GiftListDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public EffectMixImageResponse decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 61979);
      if (result.isSupported) {
         return (EffectMixImageResponse)result.result;
      } else {
         result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 61978);
         if (result.isSupported) {
            return (EffectMixImageResponse)result.result;
         } else {
            EffectMixImageResponse response = new EffectMixImageResponse();
            // Created up front, so a message with no field-1 entries gives an empty list, not
            // null.
            response.mixImageInfos = new ArrayList();
            long token = reader.beginMessage();

            while(true) {
               while(true) {
                  int tag = reader.nextTag();
                  if (tag != -1) {
                     if (tag != 1) {
                        // Every tag other than 1 is skipped so the reader stays aligned on the
                        // next tag.
                        ProtoHelper.skipField(reader);
                        continue;
                     }

                     // Field 1 repeats: each entry is appended in the order it appears, and the
                     // constructor reads that entry's bytes.
                     response.mixImageInfos.add(new EffectMixImageInfo(reader));
                     continue;
                  }

                  // Runs once nextTag reports -1, handing back the token taken at beginMessage.
                  reader.endMessage(token);
                  return response;
               }
            }
         }
      }
   }
}
