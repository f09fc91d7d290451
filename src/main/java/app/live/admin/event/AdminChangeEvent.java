/*
 * Event posted on the EventBus carrying a user id and whether that user is now an admin.
 */
package app.live.admin.event;

public class AdminChangeEvent {
    public boolean isAdmin;
    public long userId;

    public AdminChangeEvent(boolean isAdmin, long userId) {
        this.isAdmin = isAdmin;
        this.userId = userId;
    }
}
