/*
 * Feedback-card settings held as nullable Ints. The two visibility flags and the submit switch use
 * 0 and 1 as codes and default to 1, while the preview time defaults to 5.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class FeedbackCardConfig {
    /**
     *  反馈卡片标题是否可见 0：不可见 1：可见
     */
    @SerializedName("feedback_title_visible")
    var feedbackTitleVisible:Int? = 1

    /**
     * 是否需要滑动引导小控件 0：不需要 1：需要
     */
    @SerializedName("slide_guide_visible")
    var slideGuideVisible:Int? = 1

    /**
     * 缩小后停留时间
     */
    @SerializedName("small_card_preview_time")
    var smallCardPreviewTime:Int? = 5

    /**
     * 是否禁用提交按钮
     */
    @SerializedName("disable_submit_button")
    var disableSubmitButton:Int? = 1
}
