/*
 * Declares one method that builds a Dialog from an Activity, a Room and a boolean flag.
 */
package app.live.drawer.api;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public interface DialogFactory {
    Dialog createDialog(Activity activity, Room room, boolean flag);
}
