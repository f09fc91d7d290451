/*
 * Wraps a scanned LelinkServiceInfo as a CastDevice whose id is the service's ip and whose name is
 * the service's name. Equality and hashing both rest on that name and id pair.
 */
package cast.lebo

import android.text.TextUtils
import app.cast.player.CastDevice
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * 乐播 扫描到的设备
 */
class LeboDevice(val lelinkServiceInfo : LelinkServiceInfo) : CastDevice {

    override fun isSameDevice(device : CastDevice) : Boolean {
        // TextUtils.equals also treats two null names or ids as equal.
        return TextUtils.equals(this.getName(), device.getName()) && TextUtils.equals(this.getDeviceId(), device.getDeviceId())
    }

    override fun getDeviceId() : String {
        return this.lelinkServiceInfo.ip
    }

    override fun setConnected(isConnected : Boolean) {
        // do nothing
    }

    override fun getName() : String {
        return this.lelinkServiceInfo.name
    }

    override fun hashCode() : Int {
        // Joining before hashing lets name "ab" with id "c" and name "a" with id "bc" share a
        // hash, but equals still tells them apart.
        return (this.getName() + this.getDeviceId()).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else {
            // The class check above guarantees other is a LeboDevice here.
            isSameDevice(device = other as LeboDevice)
        }
    }

}
