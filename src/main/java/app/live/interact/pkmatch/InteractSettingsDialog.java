/*
 * Subclasses BaseWebViewClient without adding behavior; the constructor accepts a
 * PkInviteListFragment and keeps nothing.
 */
package app.live.interact.pkmatch;

import app.view.BaseWebViewClient;

public class InteractSettingsDialog extends BaseWebViewClient {
    public InteractSettingsDialog(PkInviteListFragment fragment) {
    }
}
