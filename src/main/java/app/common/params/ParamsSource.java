/*
 * Supplies a string-to-string parameter map through one method.
 */
package app.common.params;

import java.util.Map;

public interface ParamsSource {
    Map<String, String> params();

}
