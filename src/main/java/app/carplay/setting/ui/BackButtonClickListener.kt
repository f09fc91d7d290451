/*
 * Steps the host's web view back through its history when it can; otherwise passes the host's
 * parent fragment to handleFragment.
 */
package app.carplay.setting.ui

import android.view.View

/**
 * 车机设置网页返回按钮点击监听
 */
class BackButtonClickListener(val host: PrivacyPolicyFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (host.webView?.canGoBack() == true) {
            host.webView?.goBack()
        } else {
            host.handleFragment(host.parentFragment)
        }
    }
}
