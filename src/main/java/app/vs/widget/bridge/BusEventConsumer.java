/*
 * Receives ceremony effect events from the event bus for a VsInteractivePresenter and ignores
 * every one; the presenter keeps the subscription so that detaching disposes it.
 */
package app.vs.widget.bridge;

import app.ceremony.effect.CeremonyEffectPlayEvent;
import io.reactivex.functions.Consumer;

public final class BusEventConsumer implements Consumer<CeremonyEffectPlayEvent> {
    public final VsInteractivePresenter presenter;

    public BusEventConsumer(VsInteractivePresenter vsInteractivePresenter) {
        this.presenter = vsInteractivePresenter;
    }

    @Override
    public final void accept(CeremonyEffectPlayEvent ceremonyEffectPlayEvent) {
        // Ceremony effect events need no handling here.
    }
}
