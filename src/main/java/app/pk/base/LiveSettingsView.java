/*
 * Base page that its presenter drives to show battle panel settings, report a loaded room or its
 * load error, a changed duration, or a settings error.
 */
package app.pk.base;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.pk.model.dto.BattlePanelData;

public abstract class LiveSettingsView extends BaseView<LiveSettingsPresenter> {
    public abstract void showSettings(BattlePanelData battleLogo, boolean showTip, boolean showScreen, int desc);

    public abstract void onRoomLoaded(Room room);

    public abstract void onRoomLoadError(Room room, Throwable error);

    public abstract void onDurationChanged(long duration);

    public abstract void onSettingsError(Throwable error);
}
