/*
 * Runnable that adds a hit at the given index to the widget's hit animation view, skipping it if
 * that view is null.
 */
package app.ktv.anchor.lyrics

import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget

private class HitAnimationRunnable(private val widget: PriviNixAnchorWidget, private val index: Int) : Runnable {

    override fun run() {
        widget.hitAnimationView?.addHit(index.toFloat())
    }
}
