/*
 * Pairs a code string with its country name, both parsed from JSON.
 */
package app.live.model.country;

import com.google.gson.annotations.SerializedName;

public class CountryCode {

    @SerializedName("code")
    public String code;
    @SerializedName("country")
    public String country;
}
