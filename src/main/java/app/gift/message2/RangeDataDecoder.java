/*
 * Decodes a protobuf message into a GiftRangeData. Fields 1, 2, 3, 7 and 8 are integers, fields 4
 * and 6 are strings, and each field-5 entry is a nested RangeBounds read by RangeBoundsDecoder and
 * appended to rangeMap. GiftBuffDecoder reaches the static readRangeData for its field 1, and the
 * instance decode delegates to the same method. Each method lets the patch proxy answer first.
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

public final class RangeDataDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static GiftDataResponse.GiftRangeData readRangeData(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 61988);
      if (result.isSupported) {
         return (GiftDataResponse.GiftRangeData)result.result;
      } else {
         GiftDataResponse.GiftRangeData rangeData = new GiftDataResponse.GiftRangeData();
         // The list is created before reading, so rangeMap is never null after decoding, even with
         // no field-5 entries.
         rangeData.rangeMap = new ArrayList();
         // The token from beginMessage is returned through endMessage in the -1 case below.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // A switch on the field number: -1 ends the message, 1 to 8 fill their fields, and
            // anything else is skipped.
            switch(tag) {
            case -1:
               // -1 means no more tags; closing with the saved token leaves the reader after this
               // message.
               reader.endMessage(token);
               return rangeData;
            case 1:
               rangeData.multiplier = ProtoHelper.readInt32(reader);
               break;
            case 2:
               rangeData.addend = ProtoHelper.readInt32(reader);
               break;
            case 3:
               rangeData.seed = ProtoHelper.readInt32(reader);
               break;
            case 4:
               rangeData.token = ProtoHelper.readString(reader);
               break;
            case 5:
               // Field 5 repeats: two entries give a rangeMap of size 2 in wire order, each
               // decoded fully before the next tag is read.
               rangeData.rangeMap.add(RangeBoundsDecoder.readBounds(reader));
               break;
            case 6:
               rangeData.anchorRankBestUserName = ProtoHelper.readString(reader);
               break;
            case 7:
               rangeData.anchorRankBestScore = ProtoHelper.readInt32(reader);
               break;
            case 8:
               rangeData.bestScoreSelf = ProtoHelper.readInt32(reader);
               break;
            // Unknown field numbers are skipped so the reader stays aligned on the next tag.
            default:
               ProtoHelper.skipField(reader);
            }
         }
      }
   }

   @Override
   public GiftDataResponse.GiftRangeData decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 61989);
      return result.isSupported ? (GiftDataResponse.GiftRangeData)result.result : readRangeData(reader);
   }
}
