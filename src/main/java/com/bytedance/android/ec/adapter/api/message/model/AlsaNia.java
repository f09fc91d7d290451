package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间红包信息.
 */
@Keep
public class AlsaNia {
  /**
   * 红包活动ID
   */
  @SerializedName("redpack_activity_id")
  public String redPacketActivityId;

  /**
   * 发放人名称
   */
  @SerializedName("author_name")
  public String authorName;

  /**
   * 发放人头像地址
   */
  @SerializedName("author_avatar_url")
  public String authorAvatarUrl;

  /**
   * 发放金额数值
   */
  @SerializedName("total_amount")
  public long totalAmount;

  /**
   * 预热时间
   */
  @SerializedName("preheat_time")
  public long preHeatTime;

  /**
   * 开始发放时间
   */
  @SerializedName("scatter_time")
  public long scatterTime;

  /**
   * 最高可领金额
   */
  @SerializedName("max_amount")
  public long maxAmount;

  /**
   * 当前服务端时间
   */
  @SerializedName("server_time")
  public long serverTime;

  /**
   * 活动名称
   */
  @SerializedName("redpack_activity_name")
  public String redPacketActivityName;

  /**
   * 红包文案标签
   */
  @SerializedName("redpack_label")
  public String redpackLabel;

  /**
   * 红包前景图
   */
  @SerializedName("redpack_front_background_url")
  public String redpackFrontBackgroundUrl;

  /**
   * 红包后景图
   */
  @SerializedName("redpack_after_background_url")
  public String redpackAfterBackgroundUrl;

  /**
   * 红包后景腰带图
   */
  @SerializedName("redpack_after_belt_url")
  public String redpackAfterBeltUrl;

  /**
   * 挂件背景地址
   */
  @SerializedName("pendant_background_url")
  public String pendantBackgroundUrl;

  /**
   * 发放类型
   */
  @SerializedName("redpack_type")
  public int redPacketType;

  /**
   * 红包展示类型，默认为 1
   */
  @SerializedName("show_type")
  public int showType = 1;

  /**
   * 领取开始时间
   */
  @SerializedName("start_apply_time")
  public long startApplyTime;

  /**
   * 领取结束时间
   */
  @SerializedName("end_apply_time")
  public long endApplyTime;
}
