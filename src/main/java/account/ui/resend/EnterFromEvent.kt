package account.ui.resend

import app.account.login.core.ParamsBuilder

/**
 * Posted on the event bus when a voice command closes the sign-in page; carries the enter_from
 * report parameters of the page the command came from. The sign-in flow cancels itself on it.
 */
class EnterFromEvent(val params: (ParamsBuilder) -> Map<String, String>)
