/*
 * Drives BaseFeedViewModel.increaseRefreshCount with a stub LoginChecker whose isLogin answer is
 * fixed for each test, then reads the counter from refreshCount. The model is built with three
 * nulls, so no other collaborator is supplied, and the loginChecker is swapped in by assignment.
 */
package app.feed.tab

import app.feed.room.login.LoginChecker
import app.user.model2.GradeHolder
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Only user-driven refreshes of a signed-in user are counted. */
@RunWith(RobolectricTestRunner::class)
class BaseFeedViewModelTest {
    /**
     * The stub offers no feed items; only its sign-in answer matters to the counter.
     */
    private fun checker(signedIn: Boolean) = object : LoginChecker {
        override fun getFeedItems(): Flowable<GradeHolder> = Flowable.empty()
        override fun isLogin(): Boolean = signedIn
    }

    @Test
    fun userRefreshesOfSignedInUserAreCounted() {
        val vm = BaseFeedViewModel(null, null, null)
        vm.loginChecker = checker(true)
        vm.increaseRefreshCount("refresh")
        vm.increaseRefreshCount("click")
        assertEquals(2, vm.refreshCount.value)
    }

    @Test
    fun automaticReasonsAndSignedOutUsersAreNotCounted() {
        val vm = BaseFeedViewModel(null, null, null)
        vm.loginChecker = checker(true)
        vm.increaseRefreshCount("enter_auto")
        vm.increaseRefreshCount("detail_loadmore")
        vm.increaseRefreshCount("")
        // refreshCount stays null rather than 0 while nothing has been counted. The reasons
        // "enter_auto" and "detail_loadmore" and the empty reason leave it unset.
        assertNull(vm.refreshCount.value)
        vm.loginChecker = checker(false)
        // After the switch to a signed-out checker, even a "refresh" leaves the count unset.
        vm.increaseRefreshCount("refresh")
        assertNull(vm.refreshCount.value)
    }
}
