// Replaces the sound box's command SDK (com.xiaomi.mi_soundbox_command_sdk.UserCommandCallback):
// what the app hands the SDK to receive voice commands.
package com.xiaomi.mi_soundbox_command_sdk;

public interface UserCommandCallback {
    void onCommand(String command, MiSoundBoxCommandExtras extras);

    void onRemoteServiceBind();
}
