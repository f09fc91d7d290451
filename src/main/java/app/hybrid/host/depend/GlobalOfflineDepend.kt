package app.hybrid.host.depend

import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend

/**
 * The app's hosts for the web pages' bridge permission checks: the hosts the app is configured
 * with are trusted and safe; the permission checks stay on.
 */
class GlobalOfflineDepend : IGlobalOfflineDepend {
    override fun disableAllPermissionCheck(): Boolean = false

    override fun getTrustedHosts(hosts: List<String>): List<String> = hosts

    override fun getSafeHosts(hosts: List<String>, includeTrusted: Boolean): List<String> = hosts
}
