/*
 * Holds the live lottery settings that Gson reads under the serialized names, and builds a
 * fallback instance through getDefault, which delegates to sDefault. sDefault sets the enable flag
 * and the red-dot flag to 0 and each non-deprecated string to empty. The deprecated fields are
 * left at Java defaults (null or 0). Both static methods first call PatchProxy.proxy, and when its
 * result reports isSupported, that result is returned in place of the method body.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LotteryConfig {
  public static ChangeQuickRedirect changeQuickRedirect;

  // 是否开启直播抽奖玩法
  @SerializedName("live_lottery_enable")
  public int liveLotteryEnable;

  /**
   * The deprecated fields are not touched by sDefault, so on the default instance they are null or
   * 0.
   */
  @Deprecated
  @SerializedName("live_lottery_title")
  public String title;

  @Deprecated
  @SerializedName("live_lottery_icon_url")
  public String iconUrl;

  @Deprecated
  @SerializedName("live_lottery_toolbar_icon_url")
  public String toolbarIconUrl;

  @Deprecated
  @SerializedName("live_lottery_enable_draw_animation")
  public int enableDrawAnimation;

  @Deprecated
  @SerializedName("live_lottery_assume_participated")
  public int assumeParticipated;

  @Deprecated
  @SerializedName("live_lottery_asset_id")
  public long assetId;

  //主播创建抽奖页面
  @SerializedName("live_lottery_anchor_create_page")
  public String anchorCreatePage;

  //主播中奖结果
  @SerializedName("live_lottery_anchor_result")
  public String anchorResult;

  //观众抽奖首页
  @SerializedName("live_lottery_audience_home")
  public String audienceHome;

  //观众中奖结果
  @SerializedName("live_lottery_audience_result")
  public String audienceResult;

  //网络错误提示
  @SerializedName("live_lottery_net_error_toast")
  public String netErrorToast;

  //审核中提示
  @SerializedName("live_lottery_reviewing_toast")
  public String reviewingToast;

  //审核不通过标题
  @SerializedName("live_lottery_rejected_title")
  public String rejectedTitle;

  //审核不通过内容
  @SerializedName("live_lottery_rejected_message")
  public String rejectedMessage;

  /**
   * An int flag rather than a boolean; the default instance has it at 0.
   */
  @SerializedName("show_first_reddot")
  public int showFirstReddot;

  /**
   * Goes through sDefault, so each call builds a new instance and never returns a shared one.
   */
  public static LotteryConfig getDefault() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 79858);
    if (result.isSupported) {
      return (LotteryConfig) result.result;
    }
    return sDefault();
  }

  /**
   * Strings are set to empty instead of being left null, so code that reads the default instance
   * gets "" rather than null for these texts.
   */
  private static LotteryConfig sDefault() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 79857);
    if (result.isSupported) {
      return (LotteryConfig) result.result;
    }
    LotteryConfig lotteryConfig = new LotteryConfig();
    lotteryConfig.liveLotteryEnable = 0;
    lotteryConfig.anchorCreatePage = "";
    lotteryConfig.anchorResult = "";
    lotteryConfig.audienceHome = "";
    lotteryConfig.audienceResult = "";
    lotteryConfig.netErrorToast = "";
    lotteryConfig.reviewingToast = "";
    lotteryConfig.rejectedTitle = "";
    lotteryConfig.rejectedMessage = "";
    lotteryConfig.showFirstReddot = 0;
    return lotteryConfig;
  }
}
