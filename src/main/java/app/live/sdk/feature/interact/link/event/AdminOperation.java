package app.live.sdk.feature.interact.link.event;

/**
 * A seat operation asked for in the guest manage dialog (GuestManageDialog); reported when the
 * talk room does not allow it to the current user.
 */
public enum AdminOperation {
    DISCONNECT,
    SILENCE,
    UNSILENCE
}
