package sdk.net.base.frameworks.network.common.cookie;

/**
 * Reads cookies out of Set-Cookie / Cookie header values.
 */
public class CookieUtils {
    /** The value of cookie name in header ("a=1; b=2"), or null when it is not there. */
    public static String getCookieValue(String header, String name) {
        if (header == null || name == null) {
            return null;
        }
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                return part.substring(eq + 1).trim();
            }
        }
        return null;
    }
}
