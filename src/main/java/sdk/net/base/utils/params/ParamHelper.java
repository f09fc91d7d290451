package sdk.net.base.utils.params;

import android.util.Pair;

import java.util.List;

/**
 * Adds the configured extra parameters to requests. None are configured: the address is kept
 * (null) and no extra headers are given.
 */
public class ParamHelper {
    public static String applyExtraParams(String url, List<Pair<String, String>> headers) {
        return null;
    }
}
