/*
 * Decodes a protobuf message into a RangeBounds: field 1 is min, field 2 is max, field 3 is
 * result, each a 32-bit integer, and other fields are skipped. RangeDataDecoder calls the static
 * readBounds once per range entry, and the instance decode delegates to the same method. Each
 * method lets the patch proxy answer first.
 */
package app.gift.message2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RangeBoundsDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static GiftDataResponse.RangeBounds readBounds(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 61992);
      if (result.isSupported) {
         return (GiftDataResponse.RangeBounds)result.result;
      } else {
         GiftDataResponse.RangeBounds bounds = new GiftDataResponse.RangeBounds();
         // The token marks the nested message's bounds and must reach endMessage after the loop.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag != -1) {
               // Example: a message with field 1 = 5, field 2 = 9 and field 3 = 2 gives min 5, max
               // 9, result 2; a field 4 would be skipped. Missing fields stay 0.
               if (tag != 1) {
                  if (tag != 2) {
                     if (tag != 3) {
                        ProtoHelper.skipField(reader);
                     } else {
                        bounds.result = ProtoHelper.readInt32(reader);
                     }
                  } else {
                     bounds.max = ProtoHelper.readInt32(reader);
                  }
               } else {
                  bounds.min = ProtoHelper.readInt32(reader);
               }
               continue;
            }

            // Reached when nextTag returns -1, meaning the nested message is fully read.
            reader.endMessage(token);
            return bounds;
         }
      }
   }

   @Override
   public GiftDataResponse.RangeBounds decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 61993);
      return result.isSupported ? (GiftDataResponse.RangeBounds)result.result : readBounds(reader);
   }
}
