/*
 * Wraps a Gson-mapped list of InteractItem entries under the JSON key items.
 */
package app.live.interact.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InteractList {

    @SerializedName("items")
    public List<InteractItem> items = new ArrayList();
}
