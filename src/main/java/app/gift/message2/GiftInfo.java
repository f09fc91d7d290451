/*
 * Describes one gift as Gson reads it from JSON, with each annotated field matched to its
 * snake_case or camelCase key. The constructor sets defaults that remain for any key the JSON
 * omits, since Gson builds the object through the no-argument constructor. Two derived queries
 * read those fields: hasGroupInfo checks the group list, and isComboGift combines the combo flag
 * with the gift type.
 */
package app.gift.message2;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.gift.model.GiftOperation;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.info.GiftBuff;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftInfo {
  /**
   * Static hook field read by PatchProxy.proxy in hasGroupInfo; when the proxy result reports
   * isSupported, that result is returned instead of the normal computation.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @SerializedName("action_type")
  public int actionType;
  @SerializedName("after_send_action")
  public int afterSendAction;
  @SerializedName("asset_ids")
  public List<Long> assetIds;
  @SerializedName("banner_scheme_url")
  public String bannerSchemeUrl;
  @SerializedName("business_text")
  public String businessText;
  @SerializedName("combo")
  public boolean combo;
  @SerializedName("cny_gift")
  public boolean cnyGift;
  @SerializedName("diamond_count")
  public int diamondCount;
  @SerializedName("model_asset_id")
  public long modelAssetId;
  @SerializedName("dynamic_img_for_selected")
  public ImageModel dynamicImgForSelected;
  public GiftDataListResponse extra;
  @SerializedName("describeColor")
  public int describeColor;
  @SerializedName("describe")
  public String describe;
  @SerializedName("is_displayed_on_panel")
  public boolean displayedOnPanel;
  @SerializedName("doodle")
  public boolean doodle;
  @SerializedName("duration")
  public int duration;
  @SerializedName("event_name")
  public String eventName;
  @SerializedName("cyvalia_info")
  public CyvaliaInfo cyvaliaInfo;
  @SerializedName("for_cyvalia")
  public boolean forCyvalia;
  @SerializedName("for_sytato")
  public boolean forSytato;
  @SerializedName("gift_buff_infos")
  public List<GiftBuff> giftBuffInfos;
  @SerializedName("gift_operation")
  public GiftOperation giftOperation;
  @SerializedName("gift_label_icon")
  public ImageModel giftLabelIcon;
  @SerializedName("gift_tip")
  public GiftTip giftTip;
  @SerializedName("gift_preview_info")
  public LockInfo giftPreviewInfo;
  @SerializedName("id")
  public long giftId;
  @SerializedName("image")
  public ImageModel giftImage;
  @SerializedName("gray_scheme_url")
  public String graySchemeUrl;
  @SerializedName("gift_banner")
  public LuckyBoxInfo giftBanner;
  @SerializedName("guide_url")
  public String guideUrl;
  @SerializedName("golden_beans")
  public long goldenBeans;
  @SerializedName("gold_effect")
  public String goldEffect;
  @SerializedName("group_info")
  public List<GiftGroupInfo> groupInfo;
  @SerializedName("gift_offline_time")
  public long giftOfflineTime;
  @SerializedName("extra_info")
  public String extraInfo;
  @SerializedName("for_portal")
  public boolean forPortal;
  @SerializedName("req_extra_type")
  public int reqExtraType;
  @SerializedName("honor_level")
  public long honorLevel;
  @SerializedName("for_first_recharge")
  public boolean forFirstRecharge;
  @SerializedName("name")
  public String giftName;
  @SerializedName("is_gray")
  public boolean isGray;
  @SerializedName("item_type")
  public int itemType;
  @SerializedName("is_locked")
  public boolean isLocked;
  @SerializedName("noble_level")
  public long nobleLevel;
  @SerializedName("manual")
  public String manual;
  /**
   * Unannotated like extra; the constructor starts it at false, alongside needSweepLightCount at
   * 0.
   */
  public boolean sweepFlag;
  @SerializedName("scheme_url")
  public String schemeUrl;
  @SerializedName("special_effects")
  public Map<String, Long> specialEffects;
  @SerializedName("need_sweep_light_count")
  public int needSweepLightCount;
  @SerializedName("type")
  public int giftType;
  @SerializedName("top_bar_text")
  public String topBarText;
  @SerializedName("top_right_avatar")
  public ImageModel topRightAvatar;
  @SerializedName("subs")
  public List<Object> subs;
  @SerializedName("trigger_words")
  public List<String> triggerWords;
  @SerializedName("watermelon_seeds")
  public int watermelonSeeds;
  @SerializedName("primary_effect_id")
  public long primaryEffectId;
  @SerializedName("nameColor")
  public int nameColor;
  /**
   * Unannotated; the constructor starts it at 0.
   */
  public long updateTime;

  /**
   * Sets every list to an empty ArrayList and giftTip to a new GiftTip, so callers can iterate or
   * read them without a null check when the JSON omits them; nameColor starts at -1 and
   * describeColor at -1711276033.
   */
  public GiftInfo() {
    this.subs = new ArrayList();
    this.nameColor = -1;
    this.describeColor = -1711276033;
    this.triggerWords = new ArrayList();
    this.giftBuffInfos = new ArrayList();
    this.assetIds = new ArrayList();
    this.extra = null;
    this.giftTip = new GiftTip();
    this.needSweepLightCount = 0;
    this.sweepFlag = false;
    this.groupInfo = new ArrayList();
    this.updateTime = 0;
  }

  /**
   * Returns true only when groupInfo holds at least one entry, so the empty list from the
   * constructor gives false; it relies on groupInfo not being null, and the PatchProxy result
   * takes precedence when isSupported.
   */
  public boolean hasGroupInfo() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61934);
    return proxy.isSupported ? (Boolean) proxy.result : !this.groupInfo.isEmpty();
  }

  /**
   * Needs both conditions: combo true and giftType other than 12. For example, combo true with
   * giftType 5 gives true, while combo true with giftType 12, or combo false, gives false. Unlike
   * hasGroupInfo, this has no PatchProxy hook.
   */
  public boolean isComboGift() {
    return this.combo && this.giftType != 12;
  }
}
