/*
 * Gson model for the city response, whose data field lists CityInfo entries.
 */
package app.profile.city;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse {
    @SerializedName("data")
    public List<CityInfo> data;
}
