/*
 * Turns named commands from a sound box command SDK into playback events. CommandCallback maps
 * each command string to a local action code and then dispatches on that code. stopPlay and pause
 * send EventPoster's default event. resume, next, previous and like each post a task bound to
 * EventPoster onto the main thread. forward, backward and setResolution read their argument from
 * the extras. SoundBoxApplication creates the handler, initialises commandImpl and registers a
 * CommandCallback with it; unknown commands are logged and ignored.
 */
package app.soundbox.command;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.xiaomi.mi_soundbox_command_sdk.LogHelper;
import com.xiaomi.mi_soundbox_command_sdk.MiSoundBoxCommandExtras;
import com.xiaomi.mi_soundbox_command_sdk.SoundBoxCommandImpl;
import com.xiaomi.mi_soundbox_command_sdk.UserCommandCallback;

import app.event4.EventPoster;
import app.event4.LikeCommandTask;
import app.event4.NextCommandTask;
import app.event4.PreviousCommandTask;
import app.event4.ResumeCommandTask;
import app.executor.MainThreadExecutor;

public class CommandHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned and initialised by SoundBoxApplication.onCreate.
     */
    public SoundBoxCommandImpl commandImpl;

    /**
     * An inner (non-static) class, so it is created through an existing handler as
     * commandHandler.new CommandCallback().
     */
    public class CommandCallback implements UserCommandCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommandCallback() {
        }

        @Override
        public void onCommand(String command, MiSoundBoxCommandExtras commandExtras) {
            if (PatchProxy.proxy(new Object[]{command, commandExtras}, this, changeQuickRedirect, false, 129971).isSupported) {
                return;
            }
            // Logs the command with its arguments, or null when no extras were sent.
            LogHelper.i("received command " + command + ", extras " + (commandExtras == null ? null : commandExtras.getArgs()));
            int action;
            // The action numbers are local codes only; any unknown string maps to -1 and reaches
            // the default branch, which does nothing.
            switch (command) {
                case "previous":
                    action = 7;
                    break;
                case "setResolution":
                    action = 5;
                    break;
                case "resume":
                    action = 2;
                    break;
                case "forward":
                    action = 3;
                    break;
                case "like":
                    action = 8;
                    break;
                case "next":
                    action = 6;
                    break;
                case "pause":
                    action = 1;
                    break;
                case "stopPlay":
                    action = 0;
                    break;
                case "backward":
                    action = 4;
                    break;
                default:
                    action = -1;
                    break;
            }
            switch (action) {
                case 0:
                    EventPoster.getInstance().sendDefaultEvent();
                    return;
                case 1:
                    EventPoster.getInstance().sendDefaultEvent();
                    return;
                case 2: {
                    EventPoster eventPoster = EventPoster.getInstance();
                    // If PatchProxy reports support for EventPoster's redirect, nothing is posted.
                    if (PatchProxy.proxy(new Object[0], eventPoster, EventPoster.changeQuickRedirect, false, 131024).isSupported) {
                        return;
                    }
                    MainThreadExecutor.execute(new ResumeCommandTask(eventPoster));
                    return;
                }
                case 3:
                    // The duration is only parsed; seeking is not performed.
                    Integer.parseInt(commandExtras.getValue("durationMillis"));
                    return;
                case 4:
                    Integer.parseInt(commandExtras.getValue("durationMillis"));
                    return;
                case 5:
                    if (PatchProxy.proxy(new Object[]{commandExtras}, this, changeQuickRedirect, false, 129970).isSupported) {
                        return;
                    }
                    String value = commandExtras.getValue("resolution");
                    // Known resolution values are recognised but not applied.
                    char resolutionIndex = 65535;
                    // Matches on the hash first and then confirms with equals. For example, "3"
                    // has hash 51 and gives index 3, while "7" matches no case and keeps 65535.
                    switch (value.hashCode()) {
                        case 48:
                            if (value.equals("0")) {
                                resolutionIndex = 0;
                                break;
                            }
                            break;
                        case 49:
                            if (value.equals("1")) {
                                resolutionIndex = 1;
                                break;
                            }
                            break;
                        case 50:
                            if (value.equals("2")) {
                                resolutionIndex = 2;
                                break;
                            }
                            break;
                        case 51:
                            if (value.equals("3")) {
                                resolutionIndex = 3;
                                break;
                            }
                            break;
                        case 52:
                            if (value.equals("4")) {
                                resolutionIndex = 4;
                                break;
                            }
                            break;
                        case 53:
                            if (value.equals("5")) {
                                resolutionIndex = 5;
                                break;
                            }
                            break;
                        case 57:
                            if (value.equals("9")) {
                                resolutionIndex = 6;
                                break;
                            }
                            break;
                    }
                    // Every index, including no match, returns without further action.
                    switch (resolutionIndex) {
                        case 0:
                            return;
                        case 1:
                            return;
                        case 2:
                            return;
                        case 3:
                            return;
                        case 4:
                            return;
                        case 5:
                            return;
                        case 6:
                            return;
                        default:
                            return;
                    }
                case 6: {
                    EventPoster eventPoster = EventPoster.getInstance();
                    if (PatchProxy.proxy(new Object[0], eventPoster, EventPoster.changeQuickRedirect, false, 131023).isSupported) {
                        return;
                    }
                    // The next-item task runs on the main thread.
                    MainThreadExecutor.execute(new NextCommandTask(eventPoster));
                    return;
                }
                case 7: {
                    EventPoster eventPoster = EventPoster.getInstance();
                    if (PatchProxy.proxy(new Object[0], eventPoster, EventPoster.changeQuickRedirect, false, 131018).isSupported) {
                        return;
                    }
                    MainThreadExecutor.execute(new PreviousCommandTask(eventPoster));
                    return;
                }
                case 8: {
                    EventPoster eventPoster = EventPoster.getInstance();
                    if (PatchProxy.proxy(new Object[0], eventPoster, EventPoster.changeQuickRedirect, false, 131025).isSupported) {
                        return;
                    }
                    MainThreadExecutor.execute(new LikeCommandTask(eventPoster));
                    return;
                }
                default:
                    return;
            }
        }

        /**
         * Nothing happens when the remote service binds.
         */
        @Override
        public void onRemoteServiceBind() {
        }
    }
}
