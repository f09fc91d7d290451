/*
 * Describes a cast target device by id and name, with a connected flag and a comparison against
 * another device.
 */
package app.cast.player

interface CastDevice {

    /**
     * 猜测是否是用一设备
     */
    fun isSameDevice(castDevice: CastDevice): Boolean

    fun setConnected(connected: Boolean)

    /**
     * 获取投屏设备Id
     */
    fun getDeviceId(): String

    /**
     * 获取投屏设备名称
     */
    fun getName(): String
}
