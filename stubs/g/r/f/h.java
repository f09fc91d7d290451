// Stand-in for Lynx's view builder (renamed g.r.f.h; Lynx is not served): collects the options of
// a Lynx view before it is made; d is the view group that the view joins. a(context) makes the
// plain stand-in view; the options are kept but nothing renders them.
package g.r.f;

import android.content.Context;

import com.lynx.tasm.LynxView;
import com.lynx.tasm.component.DynamicComponentFetcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class h {
    public f d;

    /** The custom elements (behaviors) the view may use. */
    public final Behaviors b = new Behaviors();

    /** The thread strategy of the view. */
    public k_2 j = k_2.ALL_ON_UI;

    /** The width and height measure specs. */
    public int k;
    public int l;

    /** The template provider. */
    public g.r.f.t.a a;

    /** The bridge modules by name: module class and its parameter. */
    public final Map<String, Object[]> modules = new LinkedHashMap<>();

    public boolean autoExpose = true;
    public float fontScale = 1f;
    public DynamicComponentFetcher dynamicComponentFetcher;

    public h b(String name, Class<?> module, Object param) {
        modules.put(name, new Object[]{module, param});
        return this;
    }

    public h enableAutoExpose(boolean enable) {
        autoExpose = enable;
        return this;
    }

    public h setFontScale(float scale) {
        fontScale = scale;
        return this;
    }

    public h setDynamicComponentFetcher(DynamicComponentFetcher fetcher) {
        dynamicComponentFetcher = fetcher;
        return this;
    }

    public LynxView a(Context context) {
        return new LynxView(context);
    }

    public static class Behaviors {
        public final List<Object> items = new ArrayList<>();

        public void a(List<?> behaviors) {
            if (behaviors != null) {
                items.addAll(behaviors);
            }
        }
    }
}
