/*
 * Computes a signature string from a URL and an ordered list of key/value pairs.
 */
package app.signing;

import android.util.Pair;

import java.util.List;

public interface ParamSigner {
    String sign(String url, List<Pair<String, String>> params);
}
