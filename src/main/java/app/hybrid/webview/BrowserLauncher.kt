/*
 * Declares a fluent builder for opening a browser page: each setter returns a BrowserLauncher so
 * calls can be chained, and openFullScreen or openWithVo ends the chain by opening the page.
 */
package app.hybrid.webview

import hybrid.param.WebParam

interface BrowserLauncher {

    fun setShowBack(show: Boolean): BrowserLauncher

    fun setEnableShare(enable: Boolean): BrowserLauncher

    fun setHideSystemVideoPoster(hide: Boolean): BrowserLauncher

    fun setHideStatusBar(hide: Boolean): BrowserLauncher

    fun setStatusBarBgColor(color: String?): BrowserLauncher

    fun setTitle(title: String?): BrowserLauncher

    fun openFullScreen()

    fun setRequestCode(requestCode: Int): BrowserLauncher

    fun openWithVo(webParam: WebParam)

    fun setStatusBarColor(color: String?): BrowserLauncher

    fun setHideNavBar(hide: Boolean): BrowserLauncher

    fun setUseAnnie(useAnnie: Boolean): BrowserLauncher
}
