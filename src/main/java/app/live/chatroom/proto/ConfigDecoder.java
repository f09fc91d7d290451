/*
 * Builds a GiftBoxResult.GiftGuide from a protobuf message read through ProtoReader2, mapping
 * field numbers 1 to 6 onto its gift id, count, name, prop id and two image models. Each entry
 * point first asks PatchProxy whether a patch handles the call, and returns that result instead
 * when isSupported is set. decode is the instance form used through the ProtoDecoder interface and
 * forwards to the static decodeConfig, which other decoders can also call directly.
 */
package app.live.chatroom.proto;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ConfigDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static GiftBoxResult.GiftGuide decodeConfig(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 38986);
      if (proxy.isSupported) {
         return (GiftBoxResult.GiftGuide)proxy.result;
      } else {
         GiftBoxResult.GiftGuide item = new GiftBoxResult.GiftGuide();
         // beginMessage returns a mark that must be handed back to endMessage when the tag loop
         // finishes, so the normal exit from this loop always goes through case -1.
         long mark = reader.beginMessage();

         while (true) {
            switch (reader.nextTag()) {
               // nextTag returns -1 once the message has no more fields; a field repeated in the
               // stream simply overwrites the value read earlier.
               case -1:
                  reader.endMessage(mark);
                  return item;
               case 1:
                  item.giftId = ProtoHelper.readInt64(reader);
                  break;
               case 2:
                  item.giftCount = ProtoHelper.readInt64(reader);
                  break;
               case 3:
                  item.giftImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                  break;
               case 4:
                  item.giftName = ProtoHelper.readString(reader);
                  break;
               case 5:
                  item.coinAnimation = _ImageModel_ProtoDecoder.decodeStatic(reader);
                  break;
               case 6:
                  item.propDefId = ProtoHelper.readInt64(reader);
                  break;
               default:
                  // skipField consumes the bytes of an unrecognised field so the next nextTag call
                  // starts on a fresh tag.
                  ProtoHelper.skipField(reader);
                  break;
            }
         }
      }
   }

   @Override
   public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38987);
      return proxy.isSupported ? (GiftBoxResult.GiftGuide)proxy.result : decodeConfig(reader);
   }
}
