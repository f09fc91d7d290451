/*
 * Two popup timings with defaults of 300 and 600, kept when their keys are absent.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;

public class PopupTime {

    @SerializedName("long_press_tip_time")
    public int longPressTipTime = 300;
    @SerializedName("record_popup_time")
    public int recordPopupTime = 600;
}
