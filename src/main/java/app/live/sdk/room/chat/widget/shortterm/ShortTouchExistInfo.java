package app.live.sdk.room.chat.widget.shortterm;

import java.util.List;

/**
 * The short-touch types that were showing when the short-touch widget was released in landscape,
 * kept in the data center under "data_common_short_touch_exist_info". On the next query the areas
 * of these types are marked invisible.
 */
public class ShortTouchExistInfo {
    public List<Integer> existTypeIds;
}
