/*
 * Gson-mapped banner that carries a single line of text.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

public class CommonBanner {

    // 横幅文案
    @SerializedName("banner_info")
    public String bannerInfo;
}
