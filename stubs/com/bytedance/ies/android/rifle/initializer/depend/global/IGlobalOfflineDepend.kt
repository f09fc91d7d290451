// Replaces the hybrid container's global offline depend (com.bytedance.ies.android.rifle.initializer.depend.global):
// the host tells which hosts are trusted or safe for the JS bridge and whether permission checks are off.
package com.bytedance.ies.android.rifle.initializer.depend.global

interface IGlobalOfflineDepend {
    fun disableAllPermissionCheck(): Boolean?

    fun getTrustedHosts(hosts: List<String>): List<String>?

    fun getSafeHosts(hosts: List<String>, includeTrusted: Boolean): List<String>?
}
