/*
 * Gson-mapped wrapper whose settings key holds a SytatoSettings object.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

// 连麦设置容器
public class SettingsResponse {
    @SerializedName("settings")
    public SytatoSettings settings;
}
