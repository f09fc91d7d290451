/*
 * Contract for a view holder that loads a Room with an ExitHandler, a source string and extras. It
 * takes a DataCenter, creates and returns its root view, reports whether it is interactive, and
 * accepts host and user visibility flags.
 */
package app.live.scene;

import android.os.Bundle;
import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.room3.exit.ExitHandler;

public interface LiveEndFragment {
    Room getRoom();

    View getView();

    boolean isInteractive();

    void loadRoom(Room room, ExitHandler handler, String source, Bundle extras);

    void setDataCenter(DataCenter dataCenter);

    void setHostVisible(boolean visible);

    void setUserVisibleHint(boolean visible);

    View createRootView();
}
