/*
 * Keeps the feed's drawer tabs in a BehaviorSubject and refreshes them from FeedTabRepository.
 * Init subscribes once to the repository's tab stream, which passes through NonEmptyListPredicate,
 * ValidItemsMapper and ListChangePredicate and delivers on the main thread. It then asks for a
 * first fetch. Each later login or logout reported by LoginChecker triggers another fetch, whose
 * outcome flows back through that same stream.
 */
package app.feed.tab

import app.common.util.viewmodel.BaseViewModel
import app.feed.room.FeedTabRepository
import app.feed.room.ListComparator
import app.live.sdk.core.feed.room.DrawerItem
import app.feed.room.login.LoginChecker
import app.user.model2.GradeHolder
import app.user.model2.UserInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject

class FeedTabViewModel(
  val feedTabRepository: FeedTabRepository,
  val tabListDiff: ListComparator<DrawerItem>,
  val userCenter: LoginChecker,
) : BaseViewModel() {
  /**
   * A BehaviorSubject keeps only the latest list, so getFeedList or a late subscriber sees the
   * current tabs at once, without waiting for another emission.
   */
  val tabSubject = BehaviorSubject.create<List<DrawerItem>>()

  /** The valid tabs delivered last, or null before the first list arrives. */
  fun getFeedList(): List<DrawerItem>? = tabSubject.value

  init {
    // Every user-state emission is reduced to its ItemKey, and only Login or Logout keys go on to
    // trigger a refetch. After any error RxJava ends this subscription, so later logins no longer
    // refetch.
    addDisposable(
      userCenter
        .getFeedItems()
        .map(UserStatusMapper)
        .filter(LoginLogoutPredicate)
        .subscribe(
          object : Consumer<UserInfo.ItemKey> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun accept(unused: UserInfo.ItemKey) {
              // If a hot patch reports this call as handled, the patched code has run and the body
              // is skipped. The same guard opens most methods below.
              if (PatchProxy.proxy(arrayOf<Any?>(unused), this, changeQuickRedirect, false, 59658).isSupported) {
                return
              }
              fetchTabList()
            }
          },
          ErrorPrintConsumer,
        ),
    )

    // Starts a network fetch; the result reaches tabSubject through the observeTabs subscription
    // made in requestTabList.
    requestTabList()
    fetchTabList()
  }

  /**
   * Each call adds a new subscription to observeTabs.
   */
  private fun requestTabList() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59668).isSupported) {
      return
    }
    // observeOn moves only the downstream steps, so TabListConsumer runs on the main thread while
    // the filters and mapping run on whatever thread observeTabs emits on.
    addDisposable(
      feedTabRepository
        .observeTabs()
        .filter(NonEmptyListPredicate)
        .map(ValidItemsMapper)
        .filter(ListChangePredicate(this))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          TabListConsumer(this),
          ExceptionRethrower,
        ),
    )
  }

  private fun fetchTabList() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59667).isSupported) {
      return
    }
    // The result of requestTabs is not read here. Each call, including one per login or logout,
    // adds another disposable.
    addDisposable(feedTabRepository.requestTabs().subscribe(EmptyListConsumer, TabErrorLogger))
  }

  companion object {
    /**
     * The guards in requestTabList and fetchTabList sit in the class body, so they read this
     * companion field.
     */
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    private object UserStatusMapper : Function<GradeHolder, UserInfo.ItemKey> {
      @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

      override fun apply(res: GradeHolder): UserInfo.ItemKey {
        val result = PatchProxy.proxy(arrayOf<Any?>(res), this, changeQuickRedirect, false, 59656)
        if (result.isSupported) {
          // A patched result must be an ItemKey, or this cast throws.
          return result.result as UserInfo.ItemKey
        }
        return res.key
      }
    }

    private object LoginLogoutPredicate : Predicate<UserInfo.ItemKey> {
      @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

      override fun test(status: UserInfo.ItemKey): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 59657)
        if (result.isSupported) {
          return result.result as Boolean
        }
        // Any other key returns false, so it causes no fetch.
        return status == UserInfo.ItemKey.Login || status == UserInfo.ItemKey.Logout
      }
    }

    private object ErrorPrintConsumer : Consumer<Throwable> {
      @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

      override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 59659).isSupported) {
          return
        }
        // This only logs. The error has already terminated the login stream when this runs.
        e.printStackTrace()
      }
    }
  }
}
