/*
 * Pairs an item with its owner and a string-to-string map of extras.
 */
package app.live.events;

import app.live.base.model.ItemWithOwner;

import java.util.HashMap;
import java.util.Map;

public class ExtraInfo {
    public ItemWithOwner info;
    /**
     * Starts as an empty HashMap, so the no-argument and one-argument constructors leave a usable,
     * non-null map.
     */
    public Map<String, String> extras = new HashMap<>();

    public ExtraInfo() {

    }
    public ExtraInfo(ItemWithOwner info) {
        this.info = info;
    }
    public ExtraInfo(ItemWithOwner info, Map<String, String> extras) {
        this.info = info;
        // Stores the caller's map reference, not a copy, so later changes on either side are
        // shared; a null argument leaves extras null.
        this.extras = extras;
    }
}
