package app.live.ui2

import android.view.View
import app.common.image.ImageLoader
import app.core.ServiceLocator
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.UIUtils
import live.util2.LiveUtils

/**
 * 用于在图片视图上绑定 “企业认证标识” 的工具类。
 *
 * 主要职责：
 *  - 根据全局开关与用户是否为企业认证，决定是否展示企业标识（authenticationBadge）。
 *  - 将企业标识以图片方式加载到 HSImageView，并控制其可见性（VISIBLE/GONE）。
 *
 * 返回值约定：
 *  - bindEnterpriseBadge(...) 返回 true 表示“绑定逻辑已执行”（不表示一定加载成功）；
 *    返回 false 表示全局开关关闭（不改变可见性），或用户不是企业/无徽章（已隐藏）。
 */

object EnterpriseBadgeHelper {

    /**
     * 绑定企业认证标识（authenticationBadge）到图片视图。
     *
     * @param view    目标 HSImageView（用于显示企业认证小图标）
     * @param user    用户对象（可能为 null）
     *
     * @return 是否“绑定逻辑已执行”。true 表示进入了加载流程；false 表示未满足显示条件。
     *
     * 行为说明：
     *  1) 全局开关关闭 → 直接返回 false；
     *  2) 用户非企业认证或缺少徽章地址 → 隐藏并返回 false；
     *  3) 满足条件 → setViewVisibility(VISIBLE)，并通过 ImageLoader.loadBitmap(...) 加载；返回 true。
     */
    fun bindEnterpriseBadge(view: HSImageView?, user: User?): Boolean {
        // With the global switch off, visibility is left exactly as it was.
        if (!isEnterpriseVerifyEnabled()) {
            return false
        }
        // A null user, a user without enterprise verification, or missing authentication info or
        // badge hides the view.
        if (user == null || !user.isEnterpriseVerify ||
            user.mAuthenticationInfo == null ||
            user.mAuthenticationInfo.authenticationBadge == null
        ) {
            UIUtils.setViewVisibility(view, View.GONE)
            return false
        }
        // The view is shown before the image loads, so true means only that loading began, not
        // that it succeeded.
        UIUtils.setViewVisibility(view, View.VISIBLE)
        ImageLoader.showModelHS(view, user.mAuthenticationInfo.authenticationBadge)
        return true
    }

    /**
     * 企业标识全局开关是否开启。
     *
     * 组合策略：
     *  - 宿主 AB 实验（douyin_enterprise_verify_setting.enterprise_verify_tag）；
     *  - 直播侧运行配置功能开关（LiveConfigSettingKeys.LIVE_ENABLE_BLUE_VERIFY_TAG）。
     * 两者同时为 true，企业标识功能才启用。
     */
    fun isEnterpriseVerifyEnabled(): Boolean {
        // AB 实验：宿主 Settings "douyin_enterprise_verify_setting" 中的 "enterprise_verify_tag"。
        val userEnable = ServiceLocator.getService(IHostContext::class.java)?.let {
            // Falls back to false when the host service or the flag is unavailable; the true/false
            // arguments are passed to the host lookup unchanged.
            it.getHostABValue("douyin_enterprise_verify_setting", "enterprise_verify_tag", true, false)
        } ?: false
        // 运行时功能开关。
        return userEnable && (LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_ENABLE_BLUE_VERIFY_TAG, "LiveConfigSettingKeys.LIVE_ENABLE_BLUE_VERIFY_TAG", "LiveConfigSettingKeys.LI…BLE_BLUE_VERIFY_TAG.value") as Boolean)
    }


}
