package live.sdk.core.room.scope.provider;

import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.List;

import app.event3.CompletableViewModel;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;

/**
 * Makes the shared contexts of a room's data center; each comes with the disposable that clears it.
 */
public interface RoomContextProvider {
    List<Pair<CompletableViewModel, Disposable>> createContexts(DataCenter dataCenter);
}
