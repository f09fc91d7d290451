package selnotix;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.seekbar.RangeSeekBar;

/**
 * Callbacks from a range seek bar. Range values are floats, while single progress is an int.
 */
public interface RangeSeekBarListener {

    /**
     * @param RangeSeekBar 当前的RangeSeekBar View
     * @param minProgress  当前选中的范围的最小值
     * @param maxProgress  当前选中的范围的最大值
     * @param fromTouchUP  用户抬起手指触发的回调
     */
    void onRangeChanged(RangeSeekBar RangeSeekBar, float minProgress, float maxProgress, boolean fromTouchUP);

    /**
     * @param RangeSeekBar 当前的RangeSeekBar View
     * @param progress     当前选择值的进度
     * @param fromUser     如果进度条的滑动来源于用户
     */
    void onProgress(RangeSeekBar RangeSeekBar, int progress, boolean fromUser);

    /**
     * @param RangeSeekBar 当前的RangeSeekBar View
     * @param isLeft       是否是从左边开始拖动
     */
    void onStartTracking(RangeSeekBar RangeSeekBar, boolean isLeft);

    /**
     * @param RangeSeekBar 当前的RangeSeekBar View
     * @param isLeft       是否是从左边开始拖动
     */
    void onStopTracking(RangeSeekBar RangeSeekBar, boolean isLeft);
}
