package app.live.enteranim.manager;

/**
 * The enter-animation manager's types. {@link EnterAnimStateListener} is what is told about the
 * state of a room's enter animations (EnterAnimWidgetPresenter is one); no state callback is
 * called on it yet, so it has no members.
 */
public final class EnterAnimManager {

    private EnterAnimManager() {
    }

    /** Listens to the enter-animation state; it declares no callbacks of its own. */
    public interface EnterAnimStateListener {
    }
}
