package app.live.model;

import com.google.gson.annotations.SerializedName;

/**
 * 返回广场控制模型
 */
public class ReturnToSquareConfig {
  /**
   * 返回广场弹窗时间
   */
  @SerializedName("return_square_dialog_time")
  public int returnSquareDialogTime;

  /**
   * 直接返回广场的时间
   */
  @SerializedName("return_square_immediately_time")
  public int returnSquareImmediatelyTime;

  /**
   * 滑动次数
   */
  @SerializedName("scroll_count")
  public int scrollCount;

  /**
   * 是否关闭直播间回到广场tab
   */
  @SerializedName("close_live_return_tab")
  public int closeLiveReturnTab;

  /**
   * 需要被close_live_return_tab的tab类目
   */
  @SerializedName("close_live_return_tab_category")
  public String closeLiveReturnTabCategory;

  /**
   * 返回广场提示类型
   */
  @SerializedName("to_square_remind_type")
  public int toSquareRemindType;

  /**
   * 返回广场的toast内容
   */
  @SerializedName("to_square_toast_content")
  public String toSquareToastContent;

  /**
   * 启动时是否进入直播间
   */
  @SerializedName("launch_enter_live_enable")
  public int launchEnterLiveEnable;

  /**
   * 启动时的tab
   */
  @SerializedName("launch_tab")
  public int launchTab;

  /**
   * 启动tab的类目
   */
  @SerializedName("launch_tab_category")
  public String launchTabCategory;

  /**
   * 是否允许回到广场
   */
  @SerializedName("allow_back_square_enable")
  public int allowBackSquareEnable;
}
