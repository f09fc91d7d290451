/*
 * Action sheet for resolution choices whose rows come from ResolutionSheetAdapter. It uses its own
 * layout only when the mock flag is on and outside taps do not cancel it; otherwise it uses the
 * base layout.
 */
package live.vs.hdr

import app.live.actionsheet.ActionSheet
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livesdk.chatroom.vs.R

class ResolutionActionSheet : ActionSheet() {

    override fun createAdapter(): ActionSheet.Adapter = ResolutionSheetAdapter(this)

    override fun getLayoutId(): Int {
        LiveFeatureFlags.isLiveNavEnabled()
        return if (LiveFeatureFlags.isMockEnabled() && !cancelableOutside) {
            R.layout.garvinia_vs_resolution_action_sheet
        } else {
            super.getLayoutId()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        checkPatch()
    }

    // Nothing extra to do for this sheet.
    override fun checkPatch() {
    }
}
