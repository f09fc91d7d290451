/*
 * Handles a tap on the About page's back row by passing the fragment's parent to handleFragment,
 * unless an installed patch redirect marks the click supported and consumes it.
 */
package app.carplay.setting.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 关于页面返回按钮点击
 */
internal class BackClickListener(
    private val fragment: AboutFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                patchRedirect,
                false,
                130577
            )
            if (patchRedirectResult.isSupported) {
                return
            }
        }
        // parentFragment is null when AboutFragment is not nested in another fragment, and that
        // null is passed on unchanged.
        fragment.handleFragment(fragment.parentFragment)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
