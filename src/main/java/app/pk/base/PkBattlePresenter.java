package app.pk.base;

/**
 * Presenter for battle updates pushed to the PK battle view.
 */
public abstract class PkBattlePresenter extends BasePresenter2<PkBattleView> {
    public PkBattlePresenter(PkBattleView view) {
        super(view);
    }

    public abstract void onBattleUpdate(int what, long maxUserId, long userId, long countTime, String msg);
}
