/*
 * Keeps one ObservableLiveData per string key in a HashMap behind a single instance;
 * FollowStatusManager adds entries on demand while holding this instance's monitor.
 */
package follow.user.block;

import com.meituan.robust.ChangeQuickRedirect;

import app.base.core.lib.main.arch.live.data.ObservableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 保存可观察数据的单例容器
 */
public final class ObservableRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Map<String, ObservableLiveData<Object>> observables;

    private ObservableRegistry() {
        this.observables = new HashMap<>();
    }

    public static class Holder {
        /**
         * Created when Holder is first used.
         */
        public static final ObservableRegistry INSTANCE = new ObservableRegistry();
    }
}
