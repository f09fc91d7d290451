package com.bytedance.android.livesdk.module

import androidx.fragment.app.FragmentActivity
import app.auth.AuthorizeSource
import app.user.model.UserService2
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class UserServiceTest {

    @Test
    fun vcdAuthorizationIsNotGrantedWithoutASignedInUser() {
        val noUser = Proxy.newProxyInstance(
            UserService2::class.java.classLoader, arrayOf(UserService2::class.java)
        ) { _, _, _ -> null } as UserService2
        val service = object : UserService() {
            override fun user(): UserService2 = noUser
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()

        assertFalse(service.ensureVcdAuthorized(activity, AuthorizeSource.LINK_IN_ROOM).blockingGet())
    }
}
