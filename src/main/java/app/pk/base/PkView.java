/*
 * Base page paired with PkPresenter that receives a PK result code.
 */
package app.pk.base;

public abstract class PkView extends BaseView<PkPresenter> {
    public abstract void onPkResult(int result);

}
