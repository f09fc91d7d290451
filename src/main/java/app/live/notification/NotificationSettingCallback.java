package app.live.notification;

/** Hears of the notification setting bottom dialog that the live service shows. */
public interface NotificationSettingCallback {
    void onDismiss();

    void onStatusChanged(long pushStatus, long isOpen);
}
