/*
 * Provides a settings switch for the ask-explain option, labelled from a string resource. On
 * construction it asks the server for the current setting through AbTestDialog and copies the
 * result into the switch. When the user toggles it, the switch flips locally, the new value is
 * sent to the server, and the failure callback flips it back. Both server calls need a
 * FragmentActivity resolved from the stored context and are skipped when none is found.
 */
package app.live.comment

import android.content.Context
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.broadcast.resolution.ExplainRequest
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.live.host.HostControl
import app.live.model2.AbTestDialog
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem

public class AskExplainSettingItem : SwitchItem {
    private val context: Context
    private val ability: HostControl

    constructor(context: Context, checked: Boolean, ability: HostControl) : super(
        ResUtil.getString(R.string.garvinia_live_commerce_ask_explain_enable), checked = checked
    ) {
        this.context = context
        this.ability = ability

        var activity = ActivityUtils.getFragmentActivity(context)
        if (activity != null) {
            // 拉取服务端当前的设置并刷新开关
            val onSuccess: (ExplainRequest) -> Unit = { t ->
                if (!PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 43839).isSupported) {
                    var status = t.requestExplain
                    // Only a status of exactly 1 counts as enabled; for example, null or 0 both
                    // give false.
                    val result = status != null && status == 1
                    val adapter = this.ability.getPlayerView()
                    if (adapter != null) {
                        // This is skipped when getPlayerView returns null, so the switch then
                        // keeps the checked value passed to the constructor.
                        SwitchItem.applyCheckedToAdapter(adapter, this, result)
                    }
                }
            }
            val onFailure = AskExplainErrorIgnorer
            AbTestDialog.queryAskExplainSetting(activity, onSuccess, onFailure)
        }
    }

    override fun setChecked(holder: SettingViewHolder, newChecked: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, (if (newChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 43843).isSupported) {
            return
        }
        // The local switch changes before the server update, and a failed update reverts it.
        super.setChecked(holder, newChecked)

        val activity = ActivityUtils.getFragmentActivity(context)
        if (activity != null) {
            val onSuccess = AskExplainSuccessIgnorer
            val onFailure: (Throwable) -> Unit = { applyChecked(this, holder, !newChecked) }
            AbTestDialog.updateAskExplainSetting(activity, newChecked, onSuccess, onFailure)
        }
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
