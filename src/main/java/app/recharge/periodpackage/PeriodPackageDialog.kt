/*
 * Shows a dialog for buying week or month period cards: it opens in a loading state, asks the view
 * model for the card list, and on a result fills a card pager, a banner, a remaining-count label,
 * a countdown and the price layouts. newInstance sets the context and view model, and the view
 * model's LiveData drives the screen through small observer classes that forward to private
 * handlers. Tapping a card, swiping, or a seven-second timer changes selectedIndex, which
 * buyPackage reads to pick the card to pay for. During payment the dialog slides off screen, and
 * the pay result either dismisses it or slides it back.
 */
package app.recharge.periodpackage

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.view.PeriodCountDownView
import com.bytedance.android.live.recharge.view.SmoothViewPager
import com.bytedance.android.live.recharge.view.StrikeThroughText
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.ui.util.DisplayUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceManager
import app.loading.ApiException as ApiException2
import g.a.a.b.m0.wallet.PayResult
import app.ui.reward.CardPagerAdapter
import app.ui.reward.ItemClickListener
import app.model.reward.PeriodCardResult
import app.model.reward.SingleCardInfo
import recharge.card.CardInfoReporter
import recharge.viewmodel.PeriodPackageViewModel
import app.ui.util.IntervalTimer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.ttlive_dialog_period_package.*

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 周期卡购买弹窗的Fragment.
 */
class PeriodPackageDialog : CommonDialogFragment() {
    // 由外部赋值
    lateinit var mContext: Context

    //根布局
    private lateinit var rootView: View
    //最外层包裹布局
    private lateinit var mDialogView: LinearLayout
    //上方banner包裹layout
    private lateinit var bannerFrameLayout: FrameLayout
    //banner控件
    private lateinit var mBannerImg: HSImageView
    //名称图标
    private lateinit var mNameImg: ImageView
    //剩余次数
    private lateinit var mRemainCount: TextView
    //用于倒计时的view
    private lateinit var mCountdownView: PeriodCountDownView
    //卡片viewPager
    private lateinit var mViewPager: SmoothViewPager

    /**
     * Pixels the dialog moves during payment: its height in bottom mode, its width in side mode.
     * It is measured only when sliding out, and sliding back reuses it.
     */
    private var slideDistance = 0F
    //弹层下方购买按钮包裹的frameLayout
    private lateinit var discountContainer: FrameLayout
    //weekCard相关折扣
    private lateinit var mWeekDiscount: ConstraintLayout
    private lateinit var mWeekDiscountPrice: TextView
    private lateinit var mWeekOriginalPrice: StrikeThroughText
    //monthCard相关折扣
    private lateinit var mMonthDiscount: ConstraintLayout
    private lateinit var mMonthDiscountPrice: TextView
    private lateinit var mMonthOriginalPrice: StrikeThroughText
    //促销提示
    private lateinit var mPromotionTv: TextView
    //金币动画
    private lateinit var mCoinAnimView: HSImageView
    //loading相关
    private lateinit var mLoadingView: LoadingStatusView

    private var room: Room? = null
    // 由外部赋值
    var pageSource: String? = null
    /**
     * Holds the seven-second pager timer, so onDestroyView can clear it together with the view.
     */
    private var compositeDisposable = CompositeDisposable()
    var disposable: Disposable? = null
    /**
     * Built from the loaded result in onPackageListLoaded. Position lookups for the selected card
     * and its type go through it, so those lookups give null until a list has loaded.
     */
    var adapter: CardPagerAdapter? = null
    /**
     * The card used for reporting. It is set on load and again on each buy click, and
     * handlePayResult reads it to report success and to open the card's after-buy scheme.
     */
    var selectedItem: SingleCardInfo? = null

    /**
     * Set by AnimatedImageListener once Fresco has decoded the animated image. It is kept so the
     * animation can be stopped in clearCoinAnim and onDestroyView.
     */
    var coinAnimation: AnimatedDrawable2? = null

    /**
     * Loaded in onViewCreated. The same two Animation objects are shared between the promotion
     * text and the discount layouts.
     */
    private lateinit var mTvEnterAnim: Animation
    private lateinit var mTvLeaveAnim: Animation

    /**
     * Set to true when a card is tapped and reset to false in onPageSelected. In the shown code it
     * is only read for logging.
     */
    var isViewPagerClick = false

    //点击viewPager的监听器
    private val pageClickListener = object : ItemClickListener {
        // Scrolls the pager smoothly to the tapped card and then records it as selected. The
        // pager's page-change callback also sets selectedIndex to the same position.
        override fun onItemClick(position: Int) {
            Log.d(TAG, "period_package_viewpager--------onClick-----isViewPagerClick = $isViewPagerClick")
            isViewPagerClick = true
            mViewPager.setCurrentItem(position, true)
            selectedIndex = position
        }

    }

    // 由外部赋值
    lateinit var mViewModel: PeriodPackageViewModel
    /**
     * Forwards each card-list update to onPackageListLoaded through a weak reference, and does
     * nothing if that reference is gone.
     */
    private inner class StateObserver(dialog: PeriodPackageDialog): Observer<PeriodCardResult?>{
        private var dialogRef: WeakReference<PeriodPackageDialog>? = null

        init {
            dialogRef = WeakReference(dialog)
        }

        override fun onChanged(t: PeriodCardResult?) {
            dialogRef?.get()?.onPackageListLoaded(t)
        }
    }
    /**
     * Forwards payment outcomes to handlePayResult. A null result is ignored there.
     */
    private inner class PayResultObserver(dialog: PeriodPackageDialog): Observer<PayResult?>{
        private var dialogRef: WeakReference<PeriodPackageDialog>? = null

        init {
            dialogRef = WeakReference(dialog)
        }

        override fun onChanged(t: PayResult?) {
            dialogRef?.get()?.handlePayResult(t)
        }
    }
    /**
     * Forwards load failures to showLoadError, which switches the loading view to its error page.
     */
    private inner class ErrorObserver(dialog: PeriodPackageDialog): Observer<Throwable?>{
        private var dialogRef: WeakReference<PeriodPackageDialog>? = null

        init {
            dialogRef = WeakReference(dialog)
        }

        override fun onChanged(t: Throwable?) {
            dialogRef?.get()?.showLoadError(t)
        }
    }
    /**
     * Passes coin count updates to onCoinCountChanged, which ignores them.
     */
    private inner class CountObserver(dialog: PeriodPackageDialog): Observer<Int?>{
        private var dialogRef: WeakReference<PeriodPackageDialog>? = null

        init {
            dialogRef = WeakReference(dialog)
        }

        override fun onChanged(t: Int?) {
            dialogRef?.get()?.onCoinCountChanged(t)
        }
    }
    /**
     * Keeps the selection and the price area in step with the visible page, whether the page
     * changed by swipe, tap or timer.
     */
    private inner class PeriodPageChangeListener(pager: SmoothViewPager, dialog: PeriodPackageDialog): ViewPager.SimpleOnPageChangeListener(){
        private var pagerRef: WeakReference<SmoothViewPager>? = null
        private var dialogRef: WeakReference<PeriodPackageDialog>? = null

        init {
            pagerRef = WeakReference(pager)
            dialogRef = WeakReference(dialog)
        }

        /**
         * Runs changePromotionView with the new position before updating selectedIndex. The order
         * is harmless because changePromotionView uses the position argument, not the field.
         */
        override fun onPageSelected(position: Int) {
            Log.d(TAG, "onPageSelected-------$position--isViewPagerClick--$isViewPagerClick")
            isViewPagerClick = false
            dialogRef?.get()?.changePromotionView(position, true)
            selectedIndex = position
        }
    }

    //当前选中的卡片位置
    var selectedIndex = 0

    /**
     * Runs on the main thread every seven seconds and advances the pager by one card. ViewPager
     * clamps the index, so with two cards selected at index 1 the request for index 2 leaves the
     * pager where it is.
     */
    private inner class TimerStartConsumer(dialog: PeriodPackageDialog): Consumer<Long>{
        private var dialogRef: WeakReference<PeriodPackageDialog>? = null

        init {
            dialogRef = WeakReference(dialog)
        }

        @Throws(Exception::class)
        override fun accept(aLong: Long) {
            dialogRef?.get()?.let { it.mViewPager.setCurrentItem(it.selectedIndex + 1, true) }
        }

    }
    /**
     * Fresco reports the decoded image here. Only an AnimatedDrawable2 is kept and started,
     * because loadCoinAnim turns auto-play off.
     */
    private inner class AnimatedImageListener(dialog: PeriodPackageDialog): BaseControllerListener<ImageInfo>() {
        private var dialogRef: WeakReference<PeriodPackageDialog>? = null

        init {
            dialogRef = WeakReference(dialog)
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            if (anim is AnimatedDrawable2) {
                dialogRef?.get()?.coinAnimation = anim
                anim.start()
            }
        }
    }
    /**
     * Sizes the banner to the image's own proportions. For example, a 750 by 300 image gives an
     * aspect ratio of 2.5. A height of zero is skipped so there is no division by zero.
     */
    private inner class BannerImageSizeListener(dialog: PeriodPackageDialog): BaseControllerListener<ImageInfo>() {
        private var dialogRef: WeakReference<PeriodPackageDialog>? = null

        init {
            dialogRef = WeakReference(dialog)
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            if (imageInfo != null && imageInfo.height > 0) {
                dialogRef?.get()?.let { it.mBannerImg.aspectRatio = imageInfo.width.toFloat() / imageInfo.height }
            }
        }
    }


    /**
     * cancelableOutside picks the layout mode: true gives the bottom-sheet style and false the
     * right-side style. onCreateDialog, animateDialog and the adapter read it later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = getContext()
        if (context != null) {
            val resources = context.getResources()
            if (resources != null && resources.getConfiguration() != null) {
                cancelableOutside = false
            }
        }
        setStyle(STYLE_NO_TITLE, if (cancelableOutside) R.style.garvinia_CommonBottomDialog else R.style.garvinia_CommonRightDialog)
    }

    /**
     * Binds every view, wires the error page to retry loading, and starts with only the loading
     * spinner visible. The dialog body stays INVISIBLE until onPackageListLoaded shows it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.garvinia_dialog_period_package, container, false)
        mDialogView = view.findViewById(R.id.period_package_dialog)
        bannerFrameLayout = view.findViewById(R.id.period_package_banner_framelayout)
        mBannerImg = view.findViewById(R.id.period_package_banner)
        mNameImg = view.findViewById(R.id.period_name_icon)
        mRemainCount = view.findViewById(R.id.period_remain_count)
        mCountdownView = view.findViewById(R.id.period_countdown_view)
        mViewPager = view.findViewById(R.id.period_package_viewpager)
        discountContainer = view.findViewById(R.id.period_discount_container)
        mWeekDiscount = view.findViewById(R.id.period_week_discount)
        mWeekDiscountPrice = view.findViewById(R.id.period_week_discount_price)
        mWeekOriginalPrice = view.findViewById(R.id.period_week_original_price)
        // Draws the original price with a 3-pixel white line through it, round-capped.
        mWeekOriginalPrice.setStrikeStyle(3F, Color.WHITE, Paint.Cap.ROUND)
        mMonthDiscount = view.findViewById(R.id.period_month_discount)
        mMonthDiscountPrice = view.findViewById(R.id.period_month_discount_price)
        mMonthOriginalPrice = view.findViewById(R.id.period_month_original_price)
        mMonthOriginalPrice.setStrikeStyle(3F, Color.WHITE, Paint.Cap.ROUND)
        mPromotionTv = view.findViewById(R.id.period_package_promotion)
        mCoinAnimView = view.findViewById(R.id.period_coin_anim)
        mLoadingView = view.findViewById(R.id.period_loading_view)
        // Tapping the error page calls loadPeriodPackages again, and the result comes back through
        // the same observers.
        val errorView = LayoutInflater.from(view.context).inflate(R.layout.garvinia_period_error_view, null)
        errorView.setOnClickListener { mViewModel.loadPeriodPackages() }
        val builder = LoadingStatusView.Builder.create(mLoadingView.context)
        builder.loadingView = DouyinLoadingLayout(mContext)
        builder.errorView = errorView
        mLoadingView.setBuilder(builder)
        mLoadingView.visibility = View.VISIBLE
        // INVISIBLE keeps the body's layout space while hiding its contents until data arrives.
        mDialogView.visibility = View.INVISIBLE
        mLoadingView.showLoading()
        rootView = view
        return view
    }

    /**
     * Takes down everything onViewCreated and onPackageListLoaded started: the timer, the coin
     * animation, the price animations, the countdown, the view-model state and all four LiveData
     * observers. This keeps callbacks from reaching views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        compositeDisposable.clear()
        coinAnimation?.stop()
        coinAnimation = null
        mWeekDiscount.clearAnimation()
        mMonthDiscount.clearAnimation()
        mCountdownView.cancelCountDown()
        mViewModel.clear()
        mViewModel.packageListLiveData.removeObservers(this)
        mViewModel.errorLiveData.removeObservers(this)
        mViewModel.resultLiveData.removeObservers(this)
        mViewModel.countLiveData.removeObservers(this)
        mLoadingView.reset()
    }

    /**
     * Starts loading before the observers are attached. LiveData delivers its current value to a
     * newly active observer, so a result posted early still reaches onPackageListLoaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel.loadPeriodPackages()
        room = ServiceManager.getService(IRoomService::class.java).currentRoom
        mTvEnterAnim = AnimationUtils.loadAnimation(context, R.anim.garvinia_anim_period_price_enter)
        mTvLeaveAnim = AnimationUtils.loadAnimation(context, R.anim.garvinia_anim_period_price_leave)
        // The cubic curve (0.42, 0, 0.58, 1) is the standard ease-in-out curve: slow at both ends
        // and fastest in the middle.
        mTvEnterAnim.interpolator = PathInterpolator(0.42F, 0F, 0.58F, 1F)//设置一个先慢后快再慢的速度
        mTvLeaveAnim.interpolator = PathInterpolator(0.42F, 0F, 0.58F, 1F)//设置一个先慢后快再慢的速度
        mViewModel.packageListLiveData.observe(this, StateObserver(this))
        mViewModel.errorLiveData.observe(this, ErrorObserver(this))
        mViewModel.resultLiveData.observe(this, PayResultObserver(this))
        mViewModel.countLiveData.observe(this, CountObserver(this))
        period_discount_container.setOnClickListener { buyPackage() }
    }

    /**
     * Bottom mode anchors a full-width, wrap-height window at the bottom. Side mode anchors a
     * window as wide as the screen and full height at the end edge.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            if (this.cancelableOutside) {
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                val dialogWidth = DisplayUtils.getScreenWidth(context)
                window.setGravity(Gravity.END)
                window.setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        return dialog
    }

    /**
     * Shows the error page and a toast. An ApiException2 uses its own prompt as the toast text.
     */
    private fun showLoadError(error: Throwable?){
        adapter = CardPagerAdapter(null, mContext, null, cancelableOutside)
        mLoadingView.reset()
        mLoadingView.showError()
        if (error is ApiException2) {
            ToastUtils.showToast(error.prompt)
        } else {
            ToastUtils.showToast("")
        }
    }
    /**
     * Handles a loaded card list: on error it shows the error page; if a card has status 2 it
     * opens that card's after-buy scheme and dismisses the dialog; otherwise it shows the dialog
     * body and fills it.
     */
    private fun onPackageListLoaded(result: PeriodCardResult?){
        mLoadingView.reset()
        // 结果为空显示错误页
        if (result == null || (result.cards?.isEmpty() == true)) {
            mLoadingView.showError()
            return
        }

        // The first card with status 2 wins. Its afterBuySchemeUrl is handed to the action handler
        // instead of showing the purchase UI.
        val activeCard = result.cards?.find { it.status == 2 }
        if (activeCard != null) {
            ServiceManager.getService(ILiveActionHandler::class.java).handle(context, activeCard.afterBuySchemeUrl)
            dismiss()
            return
        }

        // 刷新主体UI布局
        mLoadingView.visibility = View.GONE
        mDialogView.visibility = View.VISIBLE

        adapter = CardPagerAdapter(result, mContext, pageClickListener, cancelableOutside)
        // selectedIndex is still 0 on a first load, so the first card is reported as shown.
        selectedItem = adapter!!.getItem(selectedIndex)
        val viewPager = mViewPager
        viewPager.adapter = adapter
        // Swiping is turned on only when there are at least two cards, so a single card cannot be
        // dragged.
        viewPager.setCanSwipe((adapter?.count ?: 0) > 1)
        viewPager.pageMargin = ScreenUtils2.dpToPxInt(12f)
        viewPager.addOnPageChangeListener(PeriodPageChangeListener(viewPager, this))
        //上报一次当前默认填充的界面
        CardInfoReporter.reportCardEvent("livesdk_supercard_buy_show", selectedItem)

        // 填充banner
        run {
            // The banner, name image, remaining count and countdown come from the view model's
            // info LiveData, not from the card list. A missing value falls back to null or zero.
            val banner = mViewModel.infoLiveData.value?.beforeBuyBanner
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(banner?.bgImage?.urlList?.get(0)))
                .setControllerListener(BannerImageSizeListener(this@PeriodPackageDialog))
                .build()
            mBannerImg.controller = controller
            ImageLoader.showModel(mNameImg, banner?.textImage)
            mRemainCount.text = ScreenUtils2.getFormattedString(R.string.garvinia_period_remain_count, mViewModel.infoLiveData.value?.totalRemainCount)
            mCountdownView.setCountDownTimer(mViewModel.infoLiveData.value?.remainTimeMillis ?: 0)
        }


        // 填充动态数据
        result.cards?.forEach {
            // Prices are divided by 100 using integer division, so a discountPrice of 1999 becomes
            // 19 and a missing deal becomes 0.
            val discountPrice = (it.chargeDeal?.discountPrice ?: 0) / 100
            val price = (it.chargeDeal?.price ?: 0) / 100
            bindDiscountData(discountPrice, price, it.cardType)
        }
        // 启动轮询（7s间隔）
        startAnim()
    }



    //每7秒触发一次的轮询
    private fun startAnim() {
        // The first tick comes after 7 seconds and later ticks every 7 seconds. The timer is
        // created on the io scheduler and delivered on the main thread, because the consumer
        // changes the pager.
        compositeDisposable.add(IntervalTimer.interval(7, 7, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimerStartConsumer(this)))
    }

    private fun onCoinCountChanged(count: Int?) {
        // 目前不做处理
    }

    /**
     * Reports the click for the selected card even when it has no charge deal. The return inside
     * let is a non-local return that ends buyPackage before any payment or slide-out.
     */
    private fun buyPackage() {
        adapter?.getItem(selectedIndex)?.let {card ->
            selectedItem = card
            CardInfoReporter.reportCardEvent("livesdk_supercard_buy_click",card)
            //取出卡片的chargeDeal
            val chargeDeal = card.chargeDeal ?: return
            // The cast fails unless the fragment's context is an Activity. The room id can be null
            // when no current room was found.
            mViewModel.buyPackage(context as Activity, chargeDeal, room?.id, pageSource)
            animateDialog(true)
        }
    }

    /**
     * Slides the dialog's root view out (show = true) or back (show = false). In bottom mode it
     * moves on the Y axis, in side mode on the X axis. For example, a view 800 pixels tall moves
     * from 0 to 800 on the way out and from 800 to 0 on the way back.
     */
    fun animateDialog(show: Boolean) {
        getView()?.let { dialog ->
            if (show) {
                this.slideDistance = if (cancelableOutside)
                    dialog.height.toFloat()
                else
                    dialog.width.toFloat()
            }
            // Posting to the view's queue starts the animation on a later UI frame, after the
            // distance has been read from the view's current size.
            dialog.post(
                object : Runnable {
                    override fun run() {
                        val animation = if (cancelableOutside)
                            TranslateAnimation(
                                0.0f, 0.0f, if (show) 0.0f else slideDistance,
                                if (show) slideDistance else 0.0f)
                        else
                            TranslateAnimation(
                                if (show) 0.0f else slideDistance,
                                if (show) slideDistance else 0.0f, 0.0f, 0.0f)
                        animation.duration = 300
                        // Without fillAfter the view would snap back in place after 300 ms while
                        // payment is still running.
                        animation.fillAfter = true//动画结束后保持结束的状态
                        dialog.startAnimation(animation)
                    }
                }
            )
        }

    }

    //填充周卡/月卡价格
    private fun bindDiscountData(
        discountPrice: Int,
        price: Int,
        cardType: Int
    ) {
        // This checks the currently selected card, not the cardType argument. When that card's
        // type is 2, the month layout is shown and the week layout is hidden. Because of this, the
        // first visible price block follows the selected card.
        if (adapter?.getCardType(selectedIndex) == 2) {
            mWeekDiscount.visibility = View.GONE
            mMonthDiscount.visibility = View.VISIBLE
        }
        val discountDiamond = ScreenUtils2.getFormattedString(R.string.garvinia_period_rush_purchase, discountPrice)
        val originPrice = ScreenUtils2.getFormattedString(R.string.garvinia_period_price, price)
        // Types other than 1 and 2 do not write any text.
        when (cardType) {
            1 -> {
                mWeekDiscountPrice.text = discountDiamond
                mWeekOriginalPrice.text = originPrice
            }
            2 -> {
                mMonthDiscountPrice.text = discountDiamond
                mMonthOriginalPrice.text = originPrice
            }
        }
    }

    /**
     * 促销提示与对应的周卡/月卡折扣布局互换，并带进入/退出动画
     * [position]当前viewPager对应的卡片位置
     */
    private fun changePromotionView(position: Int, isPromotionEnter:Boolean) {
        // Cancels running animations first so the shared Animation objects restart cleanly. It
        // then shows the promotion text next to the price layout for the card's type.
        Log.d(TAG, "changePromotionView-----position = $position,isPromotionEnter = $isPromotionEnter")
        clearDiscountAnimations()
        mPromotionTv.visibility = View.VISIBLE
        if (adapter?.getCardType(position) == 1) {
            mWeekDiscount.setVisibility(View.VISIBLE)
            mMonthDiscount.setVisibility(View.GONE)
            // The shown caller always passes true: the promotion text runs the enter animation and
            // the discount layout runs the leave animation.
            if (isPromotionEnter) {
                mPromotionTv.startAnimation(mTvEnterAnim)//添加进入动画
                mWeekDiscount.startAnimation(mTvLeaveAnim)//添加退出动画
            } else {
                mPromotionTv.startAnimation(mTvLeaveAnim)//添加退出动画
                mWeekDiscount.startAnimation(mTvEnterAnim)//添加进入动画
            }
        } else if (adapter?.getCardType(position) == 2) {
            mWeekDiscount.setVisibility(View.GONE)
            mMonthDiscount.setVisibility(View.VISIBLE)
            if (isPromotionEnter) {
                mPromotionTv.startAnimation(mTvEnterAnim)
                mMonthDiscount.startAnimation(mTvLeaveAnim)
            } else {
                mPromotionTv.startAnimation(mTvLeaveAnim)
                mMonthDiscount.startAnimation(mTvEnterAnim)
            }
        }
    }
    /**
     * Code 1 reports success, toasts, opens the purchased card's after-buy scheme and dismisses
     * the dialog. Codes 2 and 3 show the server message, or a cancel or fail string, and slide the
     * dialog back. Any other code does nothing, so the dialog stays slid out.
     */
    private fun handlePayResult(payResult: PayResult?) {
        if (payResult == null) {
            return
        }
        when (payResult.code) {
            1 -> {
                CardInfoReporter.reportCardEvent("livesdk_supercard_buy_success", selectedItem)
                // If no card was ever selected, success still dismisses the dialog, but there is
                // no toast and no navigation.
                selectedItem?.let {
                    ToastUtils.showResToast(R.string.garvinia_period_buy_card_toast)
                    ServiceManager.getService(ILiveActionHandler::class.java).handle(context, it.afterBuySchemeUrl)
                }
                dismiss()
            }
            2 -> {
                if (!TextUtils.isEmpty(payResult.message)) {
                    ToastUtils.showToast(payResult.message);
                } else {
                    ToastUtils.showResToast(R.string.garvinia_pay_cancel);
                }
                animateDialog(false)
            }
            3 -> {
                if (!TextUtils.isEmpty(payResult.message)) {
                    ToastUtils.showToast(payResult.message);
                } else {
                    ToastUtils.showResToast(R.string.garvinia_pay_fail)
                }
                animateDialog(false)
            }
        }
    }
    //加载金币动画
    private fun loadCoinAnim() {
        // Loads the animated coin image with auto-play off. AnimatedImageListener starts playback
        // once the image is decoded.
        Log.d(TAG, "loadCoinAnim")
        mCoinAnimView.visibility = View.VISIBLE
        val listener = AnimatedImageListener(this)
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(listener)
            .setUri(Uri.parse(LiveConfigSettingKeys.PERIOD_COIN_WEBP_URL.value))
            .setAutoPlayAnimations(false)
            .build()
        mCoinAnimView.controller = controller
    }

    //coinAnimation的消失
    private fun clearCoinAnim() {
        // The guard is isShowingDialog(), and nothing happens when it returns false.
        if (!isShowingDialog()) {
            return
        }
        Log.d(TAG, "clearCoinAnim")
        coinAnimation?.stop()
        coinAnimation = null
    }

    //取消周卡、月卡与促销提示的动画
    fun clearDiscountAnimations() {
        // Guarded by isShowingDialog() like clearCoinAnim. It stops the enter and leave animations
        // on both price layouts and on the promotion text.
        if (isShowingDialog()) {
            mWeekDiscount.clearAnimation()
            mMonthDiscount.clearAnimation()
            mPromotionTv.clearAnimation()
        }
    }

    companion object {
        private const val TAG = "PeriodPackageFragment"

        /**
         * mContext and mViewModel are lateinit and are read in onCreateView and onViewCreated. A
         * dialog built without this factory throws UninitializedPropertyAccessException when they
         * are first read.
         */
        fun newInstance(context: Context, data: Bundle?): PeriodPackageDialog {
            val dialog = PeriodPackageDialog()
            dialog.arguments = data
            dialog.mContext = context
            dialog.mViewModel = PeriodPackageViewModel()
            return dialog
        }
    }
}
