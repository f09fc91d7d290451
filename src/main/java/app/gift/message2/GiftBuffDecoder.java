/*
 * Decodes a protobuf message into a GiftDataResponse, reading field 1 as nested range data through
 * RangeDataDecoder and skipping all other fields. The static readResponse does the work, and the
 * instance decode hands off to it. Both methods first ask PatchProxy, and a supported result
 * replaces the local body.
 */
package app.gift.message2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class GiftBuffDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static GiftDataResponse readResponse(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 61991);
      if (result.isSupported) {
         return (GiftDataResponse)result.result;
      } else {
         GiftDataResponse response = new GiftDataResponse();
         // The token from beginMessage must be passed to endMessage once the loop ends, closing
         // this nested message's bounds.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // nextTag returns -1 at the end of the message; any other tag is either read or
            // skipped so the reader stays aligned.
            if (tag != -1) {
               if (tag != 1) {
                  ProtoHelper.skipField(reader);
               } else {
                  // If field 1 appears twice, the later value overwrites the earlier one.
                  response.data = RangeDataDecoder.readRangeData(reader);
               }
               continue;
            }

            reader.endMessage(token);
            return response;
         }
      }
   }

   @Override
   public GiftDataResponse decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 61990);
      return result.isSupported ? (GiftDataResponse)result.result : readResponse(reader);
   }
}
