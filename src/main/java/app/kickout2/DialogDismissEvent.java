/*
 * Event posted when KickOutDialog closes; the constructor keeps no fields.
 */
package app.kickout2;

public class DialogDismissEvent {
    public DialogDismissEvent(int reason) {
    }
}
