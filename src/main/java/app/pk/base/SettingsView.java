/*
 * Base settings page whose two error hooks SettingsFragment uses for its two switch requests.
 */
package app.pk.base;

public abstract class SettingsView extends BaseView<SettingsPresenter> {
    public abstract void onFailure(Throwable throwable);

    public abstract void onError(Throwable throwable);

}
