package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

// PK 设置容器
public class BattleSettingsHolder {
    // PK 设置
    @SerializedName("settings")
    public BattleSettings settings;

    // 精准匹配设置
    @SerializedName("precision_match_settings")
    public PrecisionMatchSettings precisionMatchSettings;

    // 团战设置
    @SerializedName("team_setting")
    public TeamBattleSetting teamSetting;
}
