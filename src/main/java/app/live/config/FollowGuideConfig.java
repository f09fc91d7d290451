/*
 * Counts and intervals for the follow-guide and exit-guide dialogs, read from JSON; createDefault
 * supplies a fixed set of values, since a plain new instance would hold false and 0 everywhere.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FollowGuideConfig {

    /**
     * Passed to PatchProxy.proxy in createDefault with a null receiver, since that method is
     * static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // feed流关注引导弹窗样式优化
    @SerializedName("follow_guide_dialog_style_optimize")
    public boolean followGuideDialogStyleOptimize;
    // feed流关注引导弹窗次数
    @SerializedName("follow_guide_show_times")
    public int followGuideShowTimes;

    // 退出引导弹窗主动离开时展示间隔时间
    @SerializedName("exit_guide_show_interval_initiative")
    public int exitGuideShowIntervalInitiative;

    // 退出引导弹窗被动离开时展示间隔时间
    @SerializedName("exit_guide_show_interval_passive")
    public int exitGuideShowIntervalPassive;

    // 退出引导弹窗次数
    @SerializedName("exit_guide_show_times")
    public int exitGuideShowTimes;

    public static FollowGuideConfig createDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56704);
        if (result.isSupported) {
            return (FollowGuideConfig) result.result;
        }
        FollowGuideConfig config = new FollowGuideConfig();
        config.followGuideDialogStyleOptimize = true;
        config.followGuideShowTimes = 5;
        config.exitGuideShowIntervalInitiative = 30;
        // 2 * 60 gives 120, four times the initiative interval of 30 and in the same unit.
        config.exitGuideShowIntervalPassive = 2 * 60;
        config.exitGuideShowTimes = 5;
        return config;
    }
}
