/*
 * Host info for the location SDK that always reports privacy as confirmed.
 */
package app.location

import com.bytedance.bdlocation.intf.ILocationHostInfo

internal object LocationHostInfo : ILocationHostInfo {
    override fun isPrivacyConfirmed(): Boolean = true
}
