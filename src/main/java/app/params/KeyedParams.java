package app.params;

import java.util.Map;

/**
 * Groups a map of parameters under a single key.
 */
public class KeyedParams {
    /**
     * Key the parameters belong to.
     */
    public String key;

    /**
     * Wrapped param map of this key.
     */
    public Map<String, String> params;

    /**
     * Stores both references as given; the map is neither copied nor checked for null, so later
     * changes by the caller show through.
     */
    public KeyedParams(String key, Map<String, String> params){
        this.key = key;
        this.params = params;
    }

}
