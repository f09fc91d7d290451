/*
 * Application subclass that, after the host application's onCreate, connects a CommandHandler to
 * the sound box command service and initialises the night mode manager with the default target
 * mode. Each step is skipped when PatchProxy reports support for its redirect.
 */
package app.soundbox.command;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.xiaomi.mi_soundbox_command_sdk.SoundBoxCommandImpl;

import app.carplay.cache.NightModeManager;
import app.host.HostApplication;

public class SoundBoxApplication extends HostApplication {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        // When redirected, the whole body is skipped, including super.onCreate.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129969).isSupported) {
            return;
        }
        // The host application's setup runs before any command wiring.
        super.onCreate();
        // Connect to the sound box command service and receive its commands on the main thread.
        CommandHandler commandHandler = new CommandHandler();
        if (!PatchProxy.proxy(new Object[]{this}, commandHandler, CommandHandler.changeQuickRedirect, false, 129972).isSupported) {
            commandHandler.commandImpl = new SoundBoxCommandImpl();
            commandHandler.commandImpl.initialize(this, new Handler(Looper.getMainLooper()));
            // The callback is registered only after initialize, so it is set on an already
            // connected command implementation.
            commandHandler.commandImpl.setUserCommandCallback(commandHandler.new CommandCallback());
        }
        NightModeManager nightModeManager = NightModeManager.INSTANCE;
        if (!PatchProxy.proxy(new Object[0], nightModeManager, NightModeManager.changeQuickRedirect, false, 127654).isSupported) {
            // Night mode starts from DefaultTargetMode.INSTANCE.
            nightModeManager.initialize(NightModeManager.DefaultTargetMode.INSTANCE);
        }
    }
}
