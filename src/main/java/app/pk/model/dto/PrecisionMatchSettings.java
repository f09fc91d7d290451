package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

// 精准匹配设置
public class PrecisionMatchSettings {
    // 是否接受精准匹配
    @SerializedName("accept_precision_match")
    public boolean acceptPrecisionMatch;

    // 偏好性别
    @SerializedName("precision_match_prefer_gender")
    public int precisionMatchPreferGender;

    // 匹配频率
    @SerializedName("precision_match_frequency")
    public int precisionMatchFrequency;
}
