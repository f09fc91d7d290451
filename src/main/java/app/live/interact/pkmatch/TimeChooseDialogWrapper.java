/*
 * Holds no state or behaviour; the constructor ignores its host argument.
 */
package app.live.interact.pkmatch;

import app.view.BaseWebViewClient;

public class TimeChooseDialogWrapper extends BaseWebViewClient {

    public TimeChooseDialogWrapper(PkInviteFragment host) {}
}
