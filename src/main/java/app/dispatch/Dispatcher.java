/*
 * Declares what a host needs from an event handler: state, an active flag, event types it handles,
 * event acceptance and a priority for ordering.
 */
package app.dispatch;

import app.player.listener.PlayerExtra;
import app.player.listener.SettingItem2;
import app.video.event.TypedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface Dispatcher {

    PlayerExtra getState();

    boolean accept(TypedEvent event);

    void applyTypes(List<Integer> types, SettingItem2 videoStateInquirer);

    boolean isActive();

    Set<Integer> getPendingTypes();

    void setActive(boolean active);

    int getSortKey();

    ArrayList<Integer> getTypes();

    int getPriority();

    void setHost(Host host);

}
