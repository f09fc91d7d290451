package app.log;

import java.util.Map;

/** Checks the app parameters the crash SDK saves. */
public final class MapChecker {

    private MapChecker() {
    }

    /** Invalid: no map, an empty one, or one without the app id ("aid"). */
    public static boolean isInvalid(Map<String, Object> params) {
        return params == null || params.isEmpty() || params.get("aid") == null;
    }
}
