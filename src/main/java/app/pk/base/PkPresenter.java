/*
 * Base presenter for a PkView that handles ticks, starting, and reporting whether it is running.
 */
package app.pk.base;

public abstract class PkPresenter extends BasePresenter2<PkView> {
    public PkPresenter(PkView view) {
        super(view);
    }

    public abstract void onTick(long time);

    public abstract boolean isRunning();

    public abstract void onStart();
}
