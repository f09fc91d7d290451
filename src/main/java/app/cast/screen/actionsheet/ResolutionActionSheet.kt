/*
 * Specialises CastScreenActionSheet by swapping in its own layout for one flag combination and by
 * supplying ResolutionSheetAdapter instead of the base adapter. It inherits the dialog setup, the
 * lifecycle callbacks and the item list. Each override checks this class's own
 * changeQuickRedirect, not the base class's.
 */
package app.cast.screen.actionsheet

import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResolutionActionSheet : CastScreenActionSheet() {
    override fun getLayoutId(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            app.cast.screen.actionsheet.ResolutionActionSheet.changeQuickRedirect,
            false,
            35712
        )
        if (result.isSupported) {
            return result.result as Int
        }
        LiveFeatureFlags.isLiveNavEnabled()
        // Mock on with cancelableOutside false gives the resolution layout. Mock on with outside
        // cancel falls back to the base standard layout, and mock off falls back to the pad
        // layout.
        return if (LiveFeatureFlags.isMockEnabled() &&
            !cancelableOutside
        ) {
            R.layout.garvinia_cast_screen_resolution_action_sheet
        } else {
            super.getLayoutId()
        }
    }

    override fun createAdapter(): ActionAdapter {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            app.cast.screen.actionsheet.ResolutionActionSheet.changeQuickRedirect,
            false,
            35714
        )
        if (result.isSupported) {
            return result.result as ActionAdapter
        }
        // ensureView calls this once per view creation, so every instance binds its rows through
        // ResolutionSheetAdapter.
        return ResolutionSheetAdapter(this)
    }

    override fun checkPatch() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                app.cast.screen.actionsheet.ResolutionActionSheet.changeQuickRedirect,
                false,
                35711
            ).isSupported
        ) return
    }

    override fun onDestroyView() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                app.cast.screen.actionsheet.ResolutionActionSheet.changeQuickRedirect,
                false,
                35715
            ).isSupported
        ) {
            super.onDestroyView()
            checkPatch()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
