/*
 * Holds a list of Prop entries, which Gson reads from the prop_lists key.
 */
package app.gift.info;

import com.bytedance.android.livesdk.gift.model.Prop;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropList {
    @SerializedName("prop_lists")
    public List<Prop> props;
}
