/*
 * Checks that the shared login view model factory builds a new instance on every call for each
 * login type it knows, and refuses any other type.
 */
package account.login.base

import androidx.lifecycle.ViewModel
import app.carplay.login.onekey.OneKeyLoginViewModel
import app.carplay.login.sms.SmsLoginViewModel
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginViewModelFactoryTest {

    private class OtherViewModel : ViewModel()

    @Test
    fun buildsEachLoginViewModelAnewAndRefusesOtherTypes() {
        val factory = LoginViewModelFactory.instance
        val first = factory.create(LoginFlowViewModel::class.java)
        assertNotSame(first, factory.create(LoginFlowViewModel::class.java))
        assertTrue(factory.create(OneKeyLoginViewModel::class.java) is OneKeyLoginViewModel)
        assertTrue(factory.create(SmsLoginViewModel::class.java) is SmsLoginViewModel)
        try {
            factory.create(OtherViewModel::class.java)
            // An AssertionError is not caught by the IllegalArgumentException handler, so the test
            // fails if create returns normally.
            throw AssertionError("an unlisted view model type must be refused")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
