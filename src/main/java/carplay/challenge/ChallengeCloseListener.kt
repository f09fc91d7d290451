/*
 * Click listener that finishes the challenge detail activity it holds, whatever view was clicked;
 * when a PatchProxy patch is present, the patch handles the click instead and the activity stays
 * open.
 */
package carplay.challenge

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity

internal class ChallengeCloseListener(private val activity: CarPlayChallengeDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 129468).isSupported) {
            return
        }
        activity.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
