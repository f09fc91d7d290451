/*
 * Base page paired with PkBattlePresenter that receives a battle result code.
 */
package app.pk.base;

public abstract class PkBattleView extends BaseView<PkBattlePresenter> {
    public abstract void onBattleResult(int result);

}
