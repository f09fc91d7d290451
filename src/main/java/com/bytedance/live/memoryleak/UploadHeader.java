/*
 * Describes the reporting device. Platform strings and Build values are filled in at construction,
 * and region defaults to CN. The aid, device_id, channel and version fields start null and are
 * left for the sender to fill.
 */
package com.bytedance.live.memoryleak;

import android.os.Build;

import androidx.annotation.Keep;

/**
 * 内存检测结果上传请求头实体。
 */
@Keep
public class UploadHeader {

    public String os = "Android";

    public String device_platform = "android";

    public String aid;

    public String os_version = Build.VERSION.SDK;

    public int os_api = Build.VERSION.SDK_INT;

    public String device_id;

    public String device_model = Build.MODEL;

    public String device_brand = Build.BRAND;

    public String device_manufacturer = Build.MANUFACTURER;

    public String region = "CN";

    public String channel;

    public String version_name;

    public String version_code;

    public String update_version_code;
}
