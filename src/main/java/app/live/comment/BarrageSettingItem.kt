/*
 * Builds the privilege barrage settings row. Its red dot shows until LIVE_PRIVILEGE_SETTING_DOT is
 * true, and a tap sets that flag, hides the host panel and asks AbTestDialog.getPrivilegeBarrage
 * whether the feature is on. A true answer opens the broadcast service's detail settings dialog,
 * any other answer shows a toast, and the error callback shows a network error toast.
 */
package app.live.comment

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.live.host.HostControl
import app.live.model2.AbTestDialog
import app.core.ServiceLocator
import live.base.robust.setting.SimpleClickItem
import app.common.util.ContextUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.R

/**
 *  @description: 直播设置页 特权弹幕设置
 *
 */
class BarrageSettingItem(ability: HostControl) : SimpleClickItem(
    title = ResUtil.getString(R.string.garvinia_live_privilege_setting_barrage_setting),
    showRedDot = LiveSettingKeys2.LIVE_PRIVILEGE_SETTING_DOT.value == false
) {

    init {
        clickListener = View.OnClickListener {
            // The dot is marked as seen before the request, so it stays cleared even if the
            // request fails or the context has no FragmentActivity.
            LiveSettingKeys2.LIVE_PRIVILEGE_SETTING_DOT.value = true
            val context = it.context
            ability.hide()
            (ContextUtils.getActivity(context) as? FragmentActivity)?.let {
                AbTestDialog.getPrivilegeBarrage(it, {
                    // Comparing with true treats a null answer as off, so null also leads to the
                    // toast.
                    if (it == true) {
                        ServiceLocator.getService(IBroadcastService::class.java)
                            .openPrivilegeDetailSettingDialog(
                                ContextUtils.getActivity(context) as? FragmentActivity
                            )
                    } else {
                        ToastUtils.showToast("请在开播时打开特权弹幕开关")
                    }
                }, {
                    ToastUtils.showToast("网络错误")
                })
            }
        }
    }
}
