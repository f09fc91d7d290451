/*
 * Holds one gift message, decoded field by field by GiftMessageDecoder, where each field here
 * matches one protobuf tag; the @SerializedName keys also let Gson fill it from JSON.
 */
package app.gift.message2;

import com.bytedance.android.livesdk.gift.model.GiftExtraInfo;
import com.google.gson.annotations.SerializedName;

import app.live.room.chat.RichText;

public class GiftMessage {
  @SerializedName("display_text")
  public RichText displayText;
  @SerializedName("describe")
  public String describe;
  @SerializedName("gift_id")
  public long giftId;
  /**
   * groupCount, repeatCount and comboCount are decoded from int64 values and narrowed to int, so
   * values beyond int range wrap.
   */
  @SerializedName("group_count")
  public int groupCount;
  @SerializedName("repeat_count")
  public int repeatCount;
  @SerializedName("combo_count")
  public int comboCount;
  @SerializedName("msg_id")
  public long msgId;
  @SerializedName("tray_display_text")
  public RichText trayDisplayText;
  @SerializedName("gift_banner")
  public LuckyBoxInfo giftBanner;
  @SerializedName("origin_gift_id")
  public long originGiftId;
  @SerializedName("buff_level")
  public int buffLevel;
  @SerializedName("asset_effect_mix_info")
  public EffectMixImageResponse assetEffectMixInfo;
  @SerializedName("tray_info")
  public TrayInfo trayInfo;
  @SerializedName("top_bar_text")
  public String topBarText;
  @SerializedName("gift_extra")
  public GiftExtraInfo giftExtra;
  @SerializedName("gift_tip")
  public GiftTip giftTip;
}
