package live.sdk.core.impl.highlight;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import com.bytedance.android.live.base.model.user.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The room's highlight service: offers to turn a screenshot into a highlight; onFallback shows the
 * ordinary share dialog instead.
 */
public interface IHighlightService {
    void showHighlightDialog(Activity activity, int source, User user, Room room, Context context, DataCenter dataCenter,
            long highlightId, Function0<Unit> onFallback);
}
