/*
 * Gson-mapped switch and array of allowed domains, false and null unless the JSON supplies them.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class ShareDomainConfig {
    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("allowDomains")
    public String[] allowDomains;
}
