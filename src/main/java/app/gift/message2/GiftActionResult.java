/*
 * Holds the result of a gift send as Gson maps it from JSON, adding counts, balances, combo and
 * prop data, and display text to what DSLimitResult carries. Fields with SerializedName bind to
 * snake_case keys, while text and hintText bind under their own field names. The transient fields
 * prop, pendingCount and sendState are skipped by Gson, so they only hold client-side state set
 * after parsing. The no-argument constructor seeds defaults that stay in place when the JSON lacks
 * the matching key.
 */
package app.gift.message2;

import com.bytedance.android.live.core.model.DSLimitResult;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.google.gson.annotations.SerializedName;

import gift.rank.model.GridInfo;
import app.live.room.chat.RichText;

import java.util.List;

public class GiftActionResult extends DSLimitResult {
   @SerializedName("diy_item_info")
   public String diyItemInfo;
   @SerializedName("free_cell")
   public GridInfo freeCell;
   @SerializedName("game_gift")
   public GiftDataResponse gameGift;
   @SerializedName("gifts")
   public List<GiftMessage> gifts;
   @SerializedName("golden_beans_count")
   public long goldenBeansCount;
   @SerializedName("left_golden_beans")
   public int leftGoldenBeans;
   @SerializedName("combo_hint")
   public GiftDataListResponse comboHint;
   public String text;
   @SerializedName("display_text")
   public RichText displayText;
   @SerializedName("fan_ticket_count")
   public int fanTicketCount;
   @SerializedName("room_fan_ticket_count")
   public long roomFanTicketCount;
   @SerializedName("left_diamond")
   public long leftDiamond;
   @SerializedName("describe")
   public String describe;
   @SerializedName("gift_id")
   public long giftId;
   @SerializedName("group_count")
   public int groupCount;
   @SerializedName("group_id")
   public long groupId;
   @SerializedName("repeat_count")
   public int repeatCount;
   @SerializedName("combo_count")
   public int comboCount;
   @SerializedName("msg_id")
   public long msgId;
   @SerializedName("is_aweme_free_gift")
   public int isAwemeFreeGift;
   @SerializedName("prop_def_id")
   public long propDefId;
   @SerializedName("prop_type")
   public int propType;
   @SerializedName("props")
   public List<Prop> props;
   @SerializedName("send_type")
   public int sendType;
   @SerializedName("send_time")
   public long sendTime;
   @SerializedName("create_time")
   public long createTime;
   @SerializedName("gift_count")
   public int giftCount;
   @SerializedName("lucky_money_fans_group_id")
   public long luckyMoneyFansGroupId;
   @SerializedName("has_recommend_follow")
   public boolean hasRecommendFollow;
   @SerializedName("has_recommend_join_fans_group")
   public boolean hasRecommendJoinFansGroup;
   @SerializedName("log_id")
   public String logId;
   @SerializedName("tray_extra")
   public String trayExtra;
   /**
    * Transient, so Gson neither reads nor writes it; it stays null after parsing until other code
    * assigns it.
    */
   public transient Prop prop;
   /**
    * Transient as well, so it starts at 0 after parsing and only changes when client code sets it.
    */
   public transient int pendingCount;
   /**
    * Not transient, so unlike its neighbours it is serialized, under the key hintText.
    */
   public String hintText;
   public transient int sendState;

   public GiftActionResult() {
      // -1 stands for no prop definition until prop_def_id arrives; Gson creates the object
      // through this constructor, so an absent key leaves -1.
      this.propDefId = -1L;
      // Starts empty rather than null, so reads need no null check when the JSON omits hintText.
      this.hintText = "";
      // sendState is transient, so this -1 stays until client code changes it; parsing never
      // touches it.
      this.sendState = -1;
   }
}
