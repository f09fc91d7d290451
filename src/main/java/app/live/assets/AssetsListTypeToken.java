/*
 * Gson TypeToken subclass that captures the generic type List<AssetsModel> so asset lists can be
 * deserialized.
 */
package app.live.assets;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AssetsListTypeToken extends TypeToken<List<AssetsModel>> {

    public AssetsListTypeToken(AssetsManager manager) {
        super();
    }
}
