package app.live.message;

import com.google.gson.reflect.TypeToken;

/**
 * This concrete subclass lets Gson read the PointsData type argument at runtime.
 */
public final class PointsDataTypeToken extends TypeToken<PointsData> {
}
