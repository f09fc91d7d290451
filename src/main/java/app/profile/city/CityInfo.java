/*
 * Gson model pairing a name with its list of city strings.
 */
package app.profile.city;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityInfo {
    @SerializedName("name")
    public String name;

    @SerializedName("cities")
    public List<String> cities;
}
