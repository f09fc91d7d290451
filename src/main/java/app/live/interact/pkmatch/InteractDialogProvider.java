/*
 * Subclasses BaseWebViewClient without adding behavior; the constructor accepts a PkInviteFragment
 * and keeps nothing.
 */
package app.live.interact.pkmatch;

import app.view.BaseWebViewClient;

public class InteractDialogProvider extends BaseWebViewClient {
    public InteractDialogProvider(PkInviteFragment inviteHelper) {
    }
}
