/*
 * Contract for a live page host: reports whether it is alive and its orientation, builds a
 * fragment from JSON and a hybrid dialog from a Bundle, controls screen wake, loading, player mode
 * and refresh, and reports events.
 */
package app.playback.progress;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.live.Marker;

import hybrid.view.fragment.BaseDialog;

import org.json.JSONObject;

public interface LivePageView extends Marker {

    boolean isAlive();

    Fragment createFragment(Context context, JSONObject params);

    BaseDialog createHybridView(Context context, Bundle params);

    void setKeepScreenOn(boolean keepScreenOn);

    boolean isLandscape();

    void hideLoading();

    void reportEvent(String event, String extra);

    void setPlayerMode(int mode);

    void refresh();
}
