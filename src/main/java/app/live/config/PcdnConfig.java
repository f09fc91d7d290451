/*
 * Paths, sizes and identifiers for PCDN and ODL caching, mapped field by field from JSON by Gson
 * with no logic or defaults of their own; any absent key leaves a string field null, and the two
 * long sizes and the int business id at 0.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class PcdnConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("pcdn_basepath")
    public String pcdnBasePath;

    @SerializedName("pcdn_cachepath")
    public String pcdnCachePath;

    @SerializedName("pcdn_cachesize")
    public long pcdnCacheSize;

    @SerializedName("pcdn_memorysize")
    public long pcdnMemorySize;

    @SerializedName("pcdn_businessid")
    public int pcdnBusinessId;

    @SerializedName("odl_cachepath")
    public String odlCachePath;

    @SerializedName("deviceid")
    public String deviceId;

    @SerializedName("pcdn_groupid")
    public String pcdnGroupId;

    @SerializedName("pcdn_testid")
    public String pcdnTestId;

    @SerializedName("pcdn_userid")
    public String pcdnUserId;
}
