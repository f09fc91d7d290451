/*
 * Settings-store listener built from a task and an ApiResponse; its constructor stores neither
 * argument, and the class keeps no state.
 */
package app.account;

import com.meituan.robust.ChangeQuickRedirect;

import app.account.api.model.ApiResponse;
import app.core2.base.settings.SettingsStore;

public class ProxyHandler implements SettingsStore.Listener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProxyHandler(final InviteSuccessConsumer task, final ApiResponse resultHolder) {
    }

}
