/*
 * On click, opens the Gecko debug menu activity from the hybrid debug dialog.
 */
package app.live.hybrid3

import android.content.Intent
import android.view.View

/**
 * 打开Gecko的调试菜单页面
 */
class OpenGeckoDebugListener(private val fragment: HybridDebugDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent()
        // Falls back to an empty string when the fragment has no context.
        val packageName = fragment.context?.packageName ?: ""
        // Targets the activity by explicit class name inside the app's own package.
        intent.setClassName(packageName, "com.bytedance.geckox.debugtool.ui.GeckoDebugMenuActivity")
        fragment.startActivity(intent)
    }
}
