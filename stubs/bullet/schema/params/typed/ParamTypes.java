// Stand-in for the hybrid-container SDK's schema param types (bullet.schema.params.typed.ParamTypes):
// the value types of a container's schema params, each read from a schema uri's query or from a
// bundle under the param's key. Java, as in the SDK, so Kotlin params of these types may default to
// null.
package bullet.schema.params.typed;

import android.net.Uri;
import android.os.Bundle;

import app.params.typed.ParamType;
import app.params.typed.ParamTypeRegistry;
import kotlin.jvm.functions.Function2;

public final class ParamTypes {
    public static final ParamTypeRegistry<String> STRING = new ParamType<>(String.class);
    public static final ParamTypeRegistry<Boolean> BOOLEAN = new ParamType<>(Boolean.class);
    public static final ParamTypeRegistry<Integer> INT = new ParamType<>(Integer.class);

    static {
        STRING.registerParser(Uri.class, (Function2<Uri, String, String>) (uri, key) ->
                uri.isHierarchical() ? uri.getQueryParameter(key) : null);
        STRING.registerParser(Bundle.class, (Function2<Bundle, String, String>) (bundle, key) -> bundle.getString(key));
        BOOLEAN.registerParser(Uri.class, (Function2<Uri, String, Boolean>) (uri, key) -> {
            String v = uri.isHierarchical() ? uri.getQueryParameter(key) : null;
            return v == null ? null : ("1".equals(v) || "true".equalsIgnoreCase(v));
        });
        BOOLEAN.registerParser(Bundle.class, (Function2<Bundle, String, Boolean>) (bundle, key) ->
                bundle.containsKey(key) ? bundle.getBoolean(key) : null);
        INT.registerParser(Uri.class, (Function2<Uri, String, Integer>) (uri, key) -> {
            String v = uri.isHierarchical() ? uri.getQueryParameter(key) : null;
            try {
                return v == null ? null : Integer.valueOf(v);
            } catch (NumberFormatException e) {
                return null;
            }
        });
        INT.registerParser(Bundle.class, (Function2<Bundle, String, Integer>) (bundle, key) ->
                bundle.containsKey(key) ? bundle.getInt(key) : null);
    }

    private ParamTypes() {
    }
}
