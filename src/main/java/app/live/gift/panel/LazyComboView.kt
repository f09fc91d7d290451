/*
 * Inflates a gift combo view from a ViewStub only on the first request to make it visible. Until
 * then, giftId and panel are stored in fields, combo calls do nothing, and the stored values plus
 * touchListener are applied to the view once it is inflated. Most methods first call
 * PatchProxy.proxy and return without running their body when it reports isSupported.
 */
package app.live.gift.panel

import android.view.View
import android.view.ViewStub
import app.gift.item.ItemBase
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.LiveGiftComboViewNew
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LazyComboView(@JvmField val stub: ViewStub?) {

    @JvmField
    var giftId: Long = 0
    @JvmField
    var panel: ItemBase<*>? = null
    /**
     * Read only at inflation, so it must be assigned before the first VISIBLE request to reach the
     * view.
     */
    @JvmField
    var touchListener: View.OnTouchListener? = null
    @JvmField
    var comboView: LiveGiftComboViewNew? = null
    /**
     * Becomes true on the first VISIBLE request even if no LiveGiftComboViewNew was obtained, so
     * the stub is inflated at most once and a null comboView turns every later call into a no-op.
     */
    @JvmField
    var inflated: Boolean = false

    /**
     * Calls made before the view is inflated are dropped.
     */
    fun playWithCallback(callback: Runnable, showCombo: Boolean, count: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(callback, showCombo, count), this, changeQuickRedirect, false, 62949).isSupported) {
            return
        }
        if (inflated) {
            if (comboView != null) {
                comboView!!.sendCombo(callback, showCombo, count)
            }
        }
    }

    fun stopCombo() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 62954).isSupported) {
            return
        }
        if (inflated) {
            if (comboView != null) {
                comboView!!.reset()
            }
        }
    }

    fun setGiftId(giftId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(giftId), this, changeQuickRedirect, false, 62950).isSupported) {
            return
        }
        if (inflated) {
            if (comboView != null) {
                comboView!!.setGiftId(giftId)
            }
        }
        // Stored even after forwarding, so the field always holds the latest id.
        this.giftId = giftId
    }

    fun setPanel(panel: ItemBase<*>?) {
        if (inflated) {
            comboView?.setPanel(panel)
        }
        this.panel = panel
    }

    fun startComboAnimation(callback: Runnable) {
        if (inflated) {
            comboView?.addCombo(callback)
        }
    }

    fun stopLongPress(callback: Runnable) {
        if (inflated) {
            comboView?.finishCombo(callback)
        }
    }

    fun setComboVisibility(visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(visibility), this, changeQuickRedirect, false, 62951).isSupported) {
            return
        }
        if (inflated) {
            if (comboView != null) {
               (comboView as View).setVisibility(visibility)
            }
        } else {
            // only care when going to show it
            if (visibility == View.VISIBLE) {
                // This local shadows the field; the flag is set through this.inflated below.
                // Hiding before inflation leaves the stub uninflated.
                val inflated = stub?.inflate()
                if (inflated is LiveGiftComboViewNew) {
                    comboView = inflated
                }
                this.inflated = true
                if (comboView != null) {
                    comboView!!.setOnTouchListener(touchListener)
                    comboView!!.setGiftId(giftId)
                    comboView!!.setPanel(panel)
                    comboView!!.reset()
                }
            }

        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
