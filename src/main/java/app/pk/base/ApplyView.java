/*
 * Base page paired with ApplyPresenter and notified of a new count.
 */
package app.pk.base;

public abstract class ApplyView extends BaseView<ApplyPresenter> {
    public abstract void onCountChanged(int count);

}
