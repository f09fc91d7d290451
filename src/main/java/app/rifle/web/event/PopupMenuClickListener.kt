/*
 * Handles clicks on the container's more-menu popup. The popup is dismissed first on every click.
 * Then, only when the host has a non-empty current URL, the clicked view's id picks one of three
 * actions: open the URL in an external viewer, reload the web view, or copy the URL to the
 * clipboard. Other ids, or an empty URL, only close the menu.
 */
package app.rifle.web.event

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.android.ClipboardCompat
import com.bytedance.ies.android.rifle.impl.core.R

class PopupMenuClickListener(
    private val host: RifleCommonRootContainer,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val id = v?.id
        // Dismissing before the URL check closes the menu even when no action follows.
        host.moreMenu?.popupWindow?.dismiss()
        val url = host.currentUrl
        if (!TextUtils.isEmpty(url)) {
            when (id) {
                R.id.rifle_open_with_browser -> {
                    val context: Context = activity
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            val intent = Intent()
                            intent.data = Uri.parse(url)
                            intent.action = "android.intent.action.VIEW"
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                R.id.rifle_popup_refresh -> host.webView?.reload()
                R.id.rifle_popup_copylink -> {
                    if (!StringUtils.isEmpty(url)) {
                        ClipboardCompat.setText(activity, "", url)
                    }
                    // The success toast appears after the copy; the URL is already known to be
                    // non-empty here.
                    UIUtils.displayToastWithIcon(activity, R.drawable.rifle_icon_popup_textpage, R.string.rifle_copy_link_success)
                }
            }
        }
    }
}
