/*
 * Base presenter for a PkBattleView that can cancel an invite given a code, match, room and user
 * ids, and a secUid.
 */
package app.pk.base;

public abstract class PkBattlePresenter extends BasePresenter2<PkBattleView> {
    public PkBattlePresenter(PkBattleView view) {
        super(view);
    }

    public abstract void cancelInvite(int code, long matchId, long roomId, long userId, String secUid);
}
