/*
 * Lifecycle callbacks for a room widget, from start through destroy, plus activity results and
 * string messages. Two nested callbacks carry result key-value pairs and integer status codes.
 */
package app.live.scene;

import android.content.Intent;

public interface RoomWidgetCallback {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onMessage(String message);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    interface ResultCallback {
        void onFinish();

        void onResultReceived(String key, String value);
    }

    interface CodeCallback {
        void onStatusChanged(int code);
    }
}
