/*
 * Base page paired with LinkPresenter and notified of data changes by type.
 */
package app.pk.base;

public abstract class LinkView extends BaseView<LinkPresenter> {

    public abstract void onDataChanged(int type, int what);
}
