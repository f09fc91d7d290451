/*
 * Gson model holding the WidgetConfig list read from the short_touch_area key.
 */
package app.live.recharge2;

import com.google.gson.annotations.SerializedName;

import app.live.base.model.WidgetConfig;

import java.util.List;

public class ShortTouchInfo {
    @SerializedName("short_touch_area")
    public List<WidgetConfig> shortTouchArea;
}
