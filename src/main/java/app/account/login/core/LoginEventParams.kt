/*
 * Key-value pairs for event reports. The pairs in each group share one key, so putting two of them
 * keeps only the last.
 */
package app.account.login.core

object LoginEventParams {
    val clickLogin = "click_method" to "login"
    val clickRefuse = "click_method" to "refuse"
    val clickOther = "click_method" to "other"

    val sendDirect = "send_method" to "direct"
    val sendResend = "send_method" to "resend"

    val exitClickX = "exit_method" to "click_x"
    val exitOtherAccount = "exit_method" to "other_account"
    val exitIcon = "exit_method" to "icon"
}
