package com.ss.android.ugc.aweme.utils.location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cities near the user, as the server lists them.
 */
public class NearbyCities {
    @SerializedName("cities")
    public List<CityBean> cities;

    /** One city: its code (what the feed requests send) and its name. */
    public static class CityBean {
        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
