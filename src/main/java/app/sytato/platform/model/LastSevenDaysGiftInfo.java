/*
 * Gson-mapped holder for one text value from the "last_7_days_gift_count_text" key.
 */
package app.sytato.platform.model;

import com.google.gson.annotations.SerializedName;

public class LastSevenDaysGiftInfo {

    @SerializedName("last_7_days_gift_count_text")
    public String last7DaysGiftCountText;

}
