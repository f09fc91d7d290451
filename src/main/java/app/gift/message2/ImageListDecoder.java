/*
 * Decodes a protobuf message into an EffectMixImageInfo. Field 1 is an image key string passed
 * through setImageKey, field 2 is an image model decoded by _ImageModel_ProtoDecoder, and other
 * fields are skipped. An instance patch check and then a static one run first, and a supported
 * result from either replaces the loop.
 */
package app.gift.message2;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ImageListDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public EffectMixImageInfo decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 61982);
      if (result.isSupported) {
         return (EffectMixImageInfo)result.result;
      } else {
         result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 61983);
         if (result.isSupported) {
            return (EffectMixImageInfo)result.result;
         } else {
            EffectMixImageInfo info = new EffectMixImageInfo();
            // The token is returned to endMessage when the loop finishes, closing this message.
            long token = reader.beginMessage();

            while(true) {
               while(true) {
                  int tag = reader.nextTag();
                  if (tag != -1) {
                     if (tag != 1) {
                        if (tag != 2) {
                           // Any tag besides 1 and 2 is skipped so the next nextTag call starts on
                           // a tag boundary.
                           ProtoHelper.skipField(reader);
                        } else {
                           // The nested image is decoded in place; a second field 2 replaces the
                           // first.
                           info.mixImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        }
                     } else {
                        // The key goes through the setter rather than direct assignment; a later
                        // field 1 overrides an earlier one.
                        info.setImageKey(ProtoHelper.readString(reader));
                     }
                     continue;
                  }

                  reader.endMessage(token);
                  return info;
               }
            }
         }
      }
   }
}
