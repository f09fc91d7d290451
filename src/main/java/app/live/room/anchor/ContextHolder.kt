/*
 * Provides the view-model contexts of an anchor info area. Each one is created on first access
 * through a scoped factory, shared under its runtime class, and tied to this holder's disposables.
 * When this holder's completion emits, the disposables are cleared, which releases the disposable
 * kept for every context created so far. Contexts that are never accessed are never created.
 */
package app.live.room.anchor

import app.common.util.rx.RxUtils
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.DataContextShare
import app.event3.scopedViewModel
import app.navi.userinfo.context.api.ContextProvider
import io.reactivex.disposables.CompositeDisposable

internal class ContextHolder : CompletableViewModel(), ContextProvider
{
    val disposables = CompositeDisposable()

    override val infoContext : AnchorInfoViewModel by LazyDataContext(AnchorInfoViewModel::class.java)
    override val roomContext : AnchorViewModel by LazyDataContext(AnchorViewModel::class.java)
    override val areaContext : ServiceRegistry by LazyDataContext(ServiceRegistry::class.java)
    override val giftContext : FollowViewModel by LazyDataContext(FollowViewModel::class.java)
    override val bannerContext : FansIconViewModel by LazyDataContext(FansIconViewModel::class.java)
    override val elementContext : CertAnimViewModel by LazyDataContext(CertAnimViewModel::class.java)
    override val widgetContext : AnchorInfoViewModel2 by LazyDataContext(AnchorInfoViewModel2::class.java)
    override val profileContext : ProfileAnimViewModel by LazyDataContext(ProfileAnimViewModel::class.java)
    override val menuContext : ShareNoticeViewModel by LazyDataContext(ShareNoticeViewModel::class.java)
    override val headerContext : LighteningViewModel by LazyDataContext(LighteningViewModel::class.java)
    override val stateContext : BorderViewModel by LazyDataContext(BorderViewModel::class.java)
    override val rankContext : LabelViewModel by LazyDataContext(LabelViewModel::class.java)

    init
    {
        // Drops the created data contexts once this context completes.
        RxUtils.addTo(completion.subscribe { disposables.clear() }, disposables)
    }

    // Creates the data context on first access and shares it under its own class.
    private inner class LazyDataContext<DC: CompletableViewModel>(private val contextClass: Class<DC>, private val factory: (() -> DC)? = null) : Lazy<DC> {

        private var instance: DC? = null

        /**
         * Without a factory, the class's no-argument constructor is used, so each context class
         * needs one. The pair's first item is the context, and its second is a disposable kept
         * until completion.
         */
        override val value: DC
            get() = instance ?: scopedViewModel {
                factory?.invoke() ?: contextClass.newInstance()
            }.run {
                disposables.add(second)
                val instance = first
                // Shared under the runtime class, which equals contextClass when newInstance
                // builds it but may be a subclass when a factory does.
                DataContextShare.share(instance, instance.javaClass)
                instance.also { this@LazyDataContext.instance = it }
            }

        override fun isInitialized(): Boolean = instance != null
    }
}
