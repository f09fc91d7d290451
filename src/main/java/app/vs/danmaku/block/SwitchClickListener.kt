/*
 * Handles a tap on a switch row in a fixed order: hide the item's red dot, run the item's own
 * click action, flip the icon's selected state, then save and broadcast the current BarrageStyle
 * through the holder.
 */
package app.vs.danmaku.block

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.vs.barrage.filter.VSBarrageSettingDataContext
import barrage.reddot.RedDotHelper

class SwitchClickListener(
    private val viewHolder: BarrageSwitchViewHolder,
    private val item: SwitchItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 50874)
                .isSupported
        ) {
            return
        }

        RedDotHelper.redDotConditions[item.reddotType]
            ?.hideReddot(viewHolder.dataCenter, viewHolder.mReddot)
        item.onClickListener()
        viewHolder.mSwitchIcon.isSelected = !viewHolder.mSwitchIcon.isSelected
        // The style saved is whatever barrageSetting holds after item.onClickListener has run;
        // with no context or no value, nothing is saved.
        VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value?.let { setting ->
            BarrageSwitchViewHolder.notifySettingChange(viewHolder, setting)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
