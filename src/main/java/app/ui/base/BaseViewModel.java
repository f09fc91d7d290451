/*
 * Adds nothing to SelectedMusicHolder; subclasses get its behavior unchanged.
 */
package app.ui.base;

import app.live.room.chat.SelectedMusicHolder;

public class BaseViewModel extends SelectedMusicHolder {
}
