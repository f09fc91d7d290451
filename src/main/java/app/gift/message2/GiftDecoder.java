/*
 * Decodes a protobuf message into a GameGiftItem. Field 1 becomes the gift id as a 64-bit integer,
 * field 2 becomes the rank list URL, and other fields are skipped. readRankInfo is the static
 * decoder, and the instance decode delegates to it. Both let the patch proxy answer first. Absent
 * fields keep Java defaults: 0 for the id and null for the URL.
 */
package app.gift.message2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class GiftDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static GameGiftItem readRankInfo(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 61995);
      if (result.isSupported) {
         return (GameGiftItem)result.result;
      } else {
         GameGiftItem item = new GameGiftItem();
         // The token returned here goes back to endMessage after the loop, closing the nested
         // message.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // nextTag returns -1 when the message ends, which exits the loop. Any other tag must
            // be consumed or skipped so the next read starts at a tag.
            if (tag != -1) {
               if (tag != 1) {
                  if (tag != 2) {
                     ProtoHelper.skipField(reader);
                  } else {
                     item.rankListUrl = ProtoHelper.readString(reader);
                  }
               } else {
                  // A repeated field 1 overwrites the earlier id; the last occurrence wins.
                  item.giftId = ProtoHelper.readInt64(reader);
               }
               continue;
            }

            reader.endMessage(token);
            return item;
         }
      }
   }

   @Override
   public GameGiftItem decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 61994);
      return result.isSupported ? (GameGiftItem)result.result : readRankInfo(reader);
   }
}
