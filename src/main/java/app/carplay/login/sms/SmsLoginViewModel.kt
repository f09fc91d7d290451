package app.carplay.login.sms

import k.o.f0
import k.o.x_2

/**
 * The view model keeps the resend code state.
 */
class SmsLoginViewModel : f0() {
    val resendCodeState = x_2<Boolean>()
}
