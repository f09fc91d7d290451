/*
 * Singleton night-mode setting whose isToggled always returns false, so any dialog given INSTANCE
 * treats night mode as off.
 */
package app.permission.util;

import ui.alert.NightAlertDialog;

public final class DisabledToggle implements NightAlertDialog.NightMode {

    public static final DisabledToggle INSTANCE = new DisabledToggle();

    @Override
    public final boolean isToggled() {
        return false;
    }

    private DisabledToggle() {
    }
}
