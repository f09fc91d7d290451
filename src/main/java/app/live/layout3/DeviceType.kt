/*
 * Device categories produced by DeviceLayout.getDeviceType and compared in LiveModeChecker.
 */
package app.live.layout3

enum class DeviceType {
    NORMAL_MOBILE,
    PAD,
    FOLD_FULL,
}
