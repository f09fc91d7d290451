/*
 * Runs as a no-argument function on tab click. When the target's resumed value is non-null, it
 * plays a 200 ms pulse on the target, scaling both axes together from 1 to 0.9 and back, and logs
 * a tab click event.
 */
package app.live.explore.tab

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import app.live.sdk.impl.explore.state.TabState
import app.live.stats.EventTracker

/** 处理Tab点击（动画 + 埋点）。 */
class TabClickHandler(val target: ImmersiveViewModel) : (() -> Unit) {
    override fun invoke() {
        target.resumed ?: return
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f, 1f)
        animatorSet.duration = 200
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.addListener(TabClickAnimatorListener(scaleX, scaleY, this))
        animatorSet.start()
        reportTabClick(target)
    }

    private fun reportTabClick(view: ImmersiveViewModel) {
        // Missing tab state or card name gives empty strings, so each key is always sent.
        val params: HashMap<String, String> = LinkedHashMap()
        params["enter_from_merge"] = TabState.find(view.owner)?.enterFromMerge ?: ""
        params["enter_method"] = TabState.find(view.owner)?.enterMethod ?: ""
        params["tab_name"] = view.tagRoom?.cardName ?: ""
        EventTracker.getInstance().sendLog("livesdk_interest_tab_click", params)
    }
}
