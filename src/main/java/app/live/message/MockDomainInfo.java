/*
 * A Gson-mapped holder for a single mock_domain string.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

public class MockDomainInfo {
    @SerializedName("mock_domain")
    public String mockDomain;

}
