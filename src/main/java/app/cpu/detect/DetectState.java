package app.cpu.detect;

import com.meituan.robust.ChangeQuickRedirect;

/**
 *  cpu 异常检测的状态定义
 */

public enum DetectState {
    /**
     * Ordered stages of detection, ending in cool-down and idle.
     */
    PROCESS_DETECT,
    PROCESS_DOUBLE_DETECT,
    THREAD_DETECT,
    COOL_DOWN,
    IDLE;

    public static ChangeQuickRedirect changeQuickRedirect;

    private DetectState() {
    }
}
