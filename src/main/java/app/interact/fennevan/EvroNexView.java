/*
 * Contract for a component that tracks users by uid, binds each uid to an Android View and exposes
 * a SurfaceView. It has lifecycle calls (start, onStart, onResume, pause, hide, release, reset,
 * clearCache). It also takes per-user online states, last-speak timestamps and grid scene data for
 * emoji.
 */
package app.interact.fennevan;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import app.live.room.config.GridSceneData;

import app.sytato.platform.model.LinkPlayerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface EvroNexView {

    void setUserState(String uid, boolean isOnline);

    void start();

    void onStart();

    void release();

    void updateTimestamps(Map<String, Long> lastSpeakTimestamptableView);

    boolean isOnline();

    void onResume();

    void hide();

    void clearCache();

    void pause();

    void bindView(String uid, View view);

    SurfaceView getSurfaceView();

    void removeUser(String uid);

    void addUser(String customUid);

    boolean containsUser(String userId);

    int getUserIndex(String userId);

    void refresh();

    boolean isBlocked(String uid);

    void dispatchTouch(View dragView, MotionEvent event);

    void showEmoji(GridSceneData gridSceneData);

    /**
     * The changed uids and online flags arrive as two separate arrays.
     */
    void updateStates(String[] changedUids, boolean[] isOnlines);

    void reset();


    /**
     * Supplies the current user id, online player list, per-uid views and mute flags, and lets
     * callers set or invalidate the SEI user.
     */
    interface EvroNexProvider {
        String getCurrentUserId();

        ArrayList<LinkPlayerInfo> getOnlineList();

        HashMap<String, View> getViewMap();

        HashMap<String, Boolean> getMuteStates();

        void setSeiUser(String uid);

        void invalidateSei();
    }
}
