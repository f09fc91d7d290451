/*
 * Holds one Gson-mapped string list that starts empty, so a missing key yields an empty list
 * rather than null.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BlackListConfig {

    @SerializedName("black_list")
    public List<String> blackList = new ArrayList<>();

}
