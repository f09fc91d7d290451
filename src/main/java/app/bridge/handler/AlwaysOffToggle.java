/*
 * Singleton NightMode whose isToggled always returns false; the private constructor keeps INSTANCE
 * the only instance.
 */
package app.bridge.handler;

import ui.alert.NightAlertDialog;

public final class AlwaysOffToggle implements NightAlertDialog.NightMode {
    public static final AlwaysOffToggle INSTANCE = new AlwaysOffToggle();

    private AlwaysOffToggle() {
    }

    @Override
    public final boolean isToggled() {
        return false;
    }
}
