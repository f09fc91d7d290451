/*
 * Gson-mapped property burst: definition id, icon, seconds of burst time left and a multiple, all
 * numbers as longs.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class BurstProperty {

    @SerializedName("property_definition_id")
    public long propertyDefinitionId;

    @SerializedName("property_icon")
    public ImageModel propertyIcon;

    @SerializedName("burst_time_remain_seconds")
    public long burstTimeRemainSeconds;

    @SerializedName("multiple")
    public long multiple;
}
