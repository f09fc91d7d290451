package app.live.notification.setting

import android.content.Context

/**
 * 设置菜单容器
 */
public interface SettingDialogHost {

    /**
     * 获取上下文
     */
    public val context: Context

    /**
     * 关闭设置菜单
     */
    public fun dismiss()
}
