/*
 * Pairs a UserInfo with an active flag; they start null and false.
 */
package app.live.events;

import app.user.model2.UserInfo;

public class ListenerHolder {
    public UserInfo listener;
    public boolean active;
}
