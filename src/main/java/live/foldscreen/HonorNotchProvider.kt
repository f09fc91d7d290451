package live.foldscreen

/** Notch of Honor devices: the same vendor call as Huawei's, under Honor's own package. */
class HonorNotchProvider : HuaweiNotchProvider("com.hihonor.android.util.HwNotchSizeUtil")
