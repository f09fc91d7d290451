/*
 * Gson-mapped response holding one range-data object; GiftBuffDecoder fills the same shape from
 * protobuf, using RangeDataDecoder for the data and RangeBoundsDecoder for each bounds entry.
 */
package app.gift.message2;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GiftDataResponse {
   public static ChangeQuickRedirect changeQuickRedirect;
   @SerializedName("data")
   public GiftDataResponse.GiftRangeData data;

   public static class GiftRangeData {
      @SerializedName("addend")
      public int addend;
      @SerializedName("anchor_rank_best_score")
      public int anchorRankBestScore;
      @SerializedName("anchor_rank_best_user_name")
      public String anchorRankBestUserName;
      @SerializedName("best_score_self")
      public int bestScoreSelf;
      @SerializedName("multiplier")
      public int multiplier;
      @SerializedName("seed")
      public long seed;
      @SerializedName("token")
      public String token;
      /**
       * RangeDataDecoder creates this list before reading and adds one entry per field-5
       * occurrence, so protobuf decoding leaves it non-null even when empty.
       */
      @SerializedName("rangeMap")
      public List<GiftDataResponse.RangeBounds> rangeMap;
   }

   /**
    * One min, max and result triple, read by RangeBoundsDecoder from fields 1, 2 and 3.
    */
   public static class RangeBounds {
      @SerializedName("max")
      public int max;
      @SerializedName("min")
      public int min;
      @SerializedName("result")
      public int result;
   }
}
