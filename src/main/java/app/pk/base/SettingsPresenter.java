/*
 * Base presenter bound to a SettingsView; it adds nothing to BasePresenter2.
 */
package app.pk.base;

public abstract class SettingsPresenter extends BasePresenter2<SettingsView> {
    public SettingsPresenter(SettingsView view) {
        super(view);
    }
}
