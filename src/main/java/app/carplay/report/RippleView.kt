/*
 * Shows a two-page report dialog: a grid of reasons on the first page and a free-text form on the
 * second, both inside a ViewPager. ReportViewModel is shared with the host activity, and its
 * LiveData fields drive the title, the reason list, the selected reason, the current page and the
 * submit state. User input goes back out through listener objects that are handed this fragment.
 * Views are reached through lazy getters, which read from an id cache filled from the root view
 * and emptied in onDestroyView. Every method first offers its call to PatchProxy and runs its own
 * body only when the proxy reports no support.
 */
package app.carplay.report

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.carplay.report.model.ReasonItem
import app.common.util.CoroutineUtils
import app.feed.util.formatString
import app.feed.util.getGlobalColor
import app.ui.util.DisplayUtils
import app.widget.pager.LayoutPagerAdapter
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import kotlin.LazyThreadSafetyMode

/**
 * The stateLive observer switches isCancelable, so the dialog cannot be dismissed while a submit
 * is loading.
 */
class RippleView : DialogFragment() {
    /**
     * Scoped to the activity through requireActivity(), so the first read must happen while the
     * fragment is attached; NONE mode adds no locking, so reads from more than one thread are
     * unsupported.
     */
    private val viewModelLazy: Lazy<ReportViewModel> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        ReportViewModel.get(requireActivity())
    }
    /**
     * Each view lazy resolves once through findCachedViewById; if it is first read before the view
     * exists, the null result fails the cast and throws.
     */
    private val titleViewLazy: Lazy<DmtTextView> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.report_dialog_title) as DmtTextView
    }
    private val optionsListLazy: Lazy<RecyclerView> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.report_options_list) as RecyclerView
    }
    private val statusViewLazy: Lazy<DmtStatusView> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.status_view) as DmtStatusView
    }
    private val globalStatusViewLazy: Lazy<DmtStatusView> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.report_global_status_view) as DmtStatusView
    }
    private val backButtonLazy: Lazy<TextView> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.report_btn_back) as TextView
    }
    private val confirmButtonLazy: Lazy<TextView> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.report_btn_confirm) as TextView
    }
    private val reasonTextLazy: Lazy<TextView> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.report_reason_text) as TextView
    }
    private val contentInputLazy: Lazy<EditText> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.report_content_text) as EditText
    }
    private val lengthHintLazy: Lazy<TextView> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        findCachedViewById(R.id.report_text_length_hint) as TextView
    }
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewPager: ViewPager
    /**
     * Replaced with a new adapter each time reasonsLive emits a non-null list.
     */
    var adapterWrapper: ReasonAdapter? = null

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A back press or outside touch, while cancelable, calls initialize() on the view model, which
     * outlives this dialog because it is scoped to the activity.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog), this, changeQuickRedirect, false, 130448).isSupported) {
            return
        }
        getViewModel().initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 130447).isSupported) return
        super.onCreate(savedInstanceState)
        // Allows dismissal by back press and outside touch; the stateLive observer turns this off
        // while a submit is loading.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val proxy =
            PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 130455)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val inflate = inflater.inflate(R.layout.dialog_report, container, false)
        val viewpager: ViewPager = inflate.findViewById(R.id.report_dialog_viewpager)
        mViewPager = viewpager
        // A limit of 2 keeps both pages alive, so form views can be found by id while the options
        // page is showing.
        mViewPager.offscreenPageLimit = 2

        // Page 0 is the reason grid and page 1 the text form; currentPageLive, backTexts and
        // confirmTexts all index into this order.
        mViewPager.adapter = LayoutPagerAdapter(inflate.context, R.layout.layout_report_options, R.layout.layout_report_form)
        return inflate
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130486).isSupported) {
            return
        }
        super.onDestroyView()
        // Drops cached view references so that a recreated view is looked up afresh.
        clearFindViewByIdCache()
    }

    override fun onResume() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130480)
        if (proxy.isSupported) return
        super.onResume()
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130485).isSupported) {
            // Without a dialog window there is nothing to size, so the rest of the block is
            // skipped.
            val window: android.view.Window = dialog?.window ?: return
            val screenWidth: Int = DisplayUtils.getScreenWidth(requireActivity())
            val screenHeight: Int = DisplayUtils.getScreenHeight(requireActivity())
            // The width and height pair may come from the proxy; otherwise it is computed from the
            // screen ratio.
            val pair: Pair<Int, Int>
            val proxy2: PatchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(screenWidth, screenHeight), this, changeQuickRedirect, false, 130452)
            if (proxy2.isSupported) {
                @Suppress("UNCHECKED_CAST")
                pair = proxy2.result as Pair<Int, Int>
            } else {
                // Narrower dialog in landscape, wrap content in height
                pair = Pair(
                    ((if (screenWidth > screenHeight) 0.58
                    else 0.95) * screenWidth).toInt(), -2)
            }
            // Example: a 1080x1920 portrait screen gives 0.95 * 1080 = 1026 px; a 1920x1080
            // landscape screen gives 0.58 * 1920 = 1113.6, truncated to 1113 px.
            window.setLayout(pair.first, pair.second)
            // 17 is Gravity.CENTER, which centres the dialog on screen.
            window.setGravity(17)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 130474).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Posted to the pager so the work runs after the pager has laid out and added its pages,
        // when the child views exist for findCachedViewById.
        mViewPager.post {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130444).isSupported) {
                return@post
            }
            initStatusViews()
            initInput()
            // Observers use the fragment as lifecycle owner, so they stay active until the
            // fragment is destroyed, not just its view.
            getViewModel().titleLive.observe(
                this,
                Observer<String?> { t ->
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 130437).isSupported) {
                        return@Observer
                    }
                    if (t != null) {
                        getTitleView().text = t
                    }
                }
            )
            // A non-null list rebuilds the grid, clears the loading indicator and registers a
            // MaxHeightLayoutListener on the root view.
            getViewModel().reasonsLive.observe(
                this,
                Observer<List<ReasonItem>?> { list ->
                    if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 130438).isSupported) {
                        return@Observer
                    }
                    if (list != null) {
                        setupRecyclerView(list)
                        getStatusView().reset()
                        observeGlobalLayout()
                    }
                }
            )
            getViewModel().selectedReason.observe(
                this,
                Observer<ReasonItem?> { reason ->
                    if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 130439).isSupported) {
                        return@Observer
                    }
                    if (reason != null) {
                        // Any non-null selection gives the confirm button the
                        // dialog_thumb_up_text_color colour and a bold style (1 is Typeface.BOLD);
                        // nothing here undoes that when the selection becomes null.
                        getConfirmButton().setTextColor(
                            getGlobalColor(
                                R.color.dialog_thumb_up_text_color
                            )
                        )
                        getConfirmButton().setTypeface(getConfirmButton().typeface, 1)
                    }
                }
            )
            getViewModel().currentPageLive.observe(
                this,
                Observer<Int?> { page ->
                    if (PatchProxy.proxy(arrayOf<Any?>(page), this, changeQuickRedirect, false, 130440).isSupported) {
                        return@Observer
                    }
                    if (page != null) {
                        // currentPageLive must hold 0 or 1, because both text arrays have two
                        // entries. Example: page 1 shows the form, sets the back text to last_step
                        // and the confirm text to submit.
                        val intValue = page.toInt()
                        mViewPager.currentItem = intValue
                        getBackButton().text = backTexts[intValue]
                        getConfirmButton().text = confirmTexts[intValue]
                    }
                }
            )
            // A second observer on selectedReason fills the form page's reason line, using the
            // report_reason string formatted around the reason's text.
            getViewModel().selectedReason.observe(
                this,
                Observer<ReasonItem?> { reason ->
                    if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 130441).isSupported) {
                        return@Observer
                    }
                    if (reason != null) {
                        getReasonText().text = view.context.getString(
                            R.string.report_reason, reason.text
                        )
                    }
                }
            )
            getViewModel().stateLive.observe(
                this,
                Observer<ReportState?> { state ->
                    if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 130442).isSupported) {
                        return@Observer
                    }
                    if (state != null) {
                        // Only SubmitLoading shows the blocking overlay and disables cancelling;
                        // any other non-null state clears the overlay and restores cancelling.
                        if (state == ReportState.SubmitLoading) {
                            getGlobalStatusView().showLoading()
                            isCancelable = false
                        } else {
                            getGlobalStatusView().reset()
                            isCancelable = true
                        }
                    }
                }
            )
            // The spinner appears only if no reasons have arrived after 500 ms, so a fast load
            // never shows it.
            getStatusView().postDelayed({
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130443).isSupported) {
                    return@postDelayed
                }
                if (getViewModel().reasonsLive.value == null) {
                    getStatusView().showLoading()
                }
            }, 500L)
        }
    }

    private fun setupRecyclerView(list: List<ReasonItem>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 130450).isSupported) {
            return
        }
        // The column count comes from an integer resource rather than being fixed in code.
        val integer = resources.getInteger(R.integer.report_itemcolumn)
        val gridLayoutManager = GridLayoutManager(context, integer)
        getOptionsList().layoutManager = gridLayoutManager
        // ReportOptionSelectListener receives this fragment, so taps on a reason can reach it.
        adapterWrapper = ReasonAdapter(list, ReportOptionSelectListener(this))
        getOptionsList().setAdapter(adapterWrapper)
    }

    private fun initStatusViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130461).isSupported) {
            return
        }
        // Both status views need a builder before the observers call showLoading or reset on them,
        // which is why this runs first in the posted block.
        getStatusView().setBuilder(
            DmtStatusView.Builder.createDefault(context)
        )
        getGlobalStatusView().setBuilder(
            DmtStatusView.Builder.createDefault(context)
        )
    }

    private fun initInput() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130477).isSupported) {
            return
        }
        // 6 is EditorInfo.IME_ACTION_DONE, and raw input type 1 is InputType.TYPE_CLASS_TEXT.
        getContentInput().imeOptions = 6
        getContentInput().setRawInputType(1)
        // The 200 passed to TextLengthFilter must stay equal to the 200 shown in
        // showMaxLengthToast's message.
        getContentInput().filters = arrayOf<InputFilter>(
            TextLengthFilter(
                200,
                MaxLengthCallback(this)
            )
        )
        getContentInput().setOnFocusChangeListener(KeyboardFocusListener)
        getContentInput().addTextChangedListener(CharCountWatcher(this))
        // Back and confirm listeners are attached here once per posted setup, each holding this
        // fragment.
        getBackButton().setOnClickListener(BackClickListener(this))
        getConfirmButton().setOnClickListener(ReportSubmitClickListener(this))
    }

    private fun observeGlobalLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130478).isSupported) {
            return
        }
        // view is null after onDestroyView, and then no listener is added; the listener gets the
        // observer it was registered on, along with this fragment.
        view?.let {
            val viewTreeObserver: ViewTreeObserver = it.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(
                MaxHeightLayoutListener(
                    viewTreeObserver,
                    this
                )
            )
        }
    }

    fun showMaxLengthToast() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130467).isSupported) {
            return
        }
        // A toast duration of 0 is Toast.LENGTH_SHORT; the message is the hint string formatted
        // with the same 200 limit used in initInput.
        UIUtils.displayToast(
            context, formatString(
                R.string.report_max_input_length_hint,
                200
            ), 0
        )
    }

    private fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130468).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * Checks viewCache first and falls back to the root view's findViewById, storing what it
     * finds. A null entry looks like a miss, so it is looked up again on the next call. Returns
     * null without caching when the fragment has no view.
     */
    fun findCachedViewById(id: Int): View? {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 130462)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        // The cache map is created on first use, so viewCache stays null until a lookup happens.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Each getter below returns the proxy result when it is supported and its lazy view otherwise;
     * the cast throws if that value is of another type.
     */
    fun getGlobalStatusView(): DmtStatusView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130449)
        return (if (proxy.isSupported) proxy.result else globalStatusViewLazy.value) as DmtStatusView
    }

    fun getBackButton(): TextView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130458)
        return (if (proxy.isSupported) proxy.result else backButtonLazy.value) as TextView
    }

    fun getOptionsList(): RecyclerView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130471)
        return (if (proxy.isSupported) proxy.result else optionsListLazy.value) as RecyclerView
    }

    fun getConfirmButton(): TextView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130469)
        return (if (proxy.isSupported) proxy.result else confirmButtonLazy.value) as TextView
    }

    /**
     * Returns the EditText typed as a TextView, which is enough for the callers in this class.
     */
    fun getContentInput(): TextView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130459)
        return (if (proxy.isSupported) proxy.result else contentInputLazy.value) as TextView
    }

    fun getStatusView(): DmtStatusView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130456)
        return (if (proxy.isSupported) proxy.result else statusViewLazy.value) as DmtStatusView
    }

    /**
     * Reading this first creates the activity-scoped view model through viewModelLazy.
     */
    fun getViewModel(): ReportViewModel {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130457)
        return (if (proxy.isSupported) proxy.result else viewModelLazy.value) as ReportViewModel
    }

    fun getTitleView(): TextView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130472)
        return (if (proxy.isSupported) proxy.result else titleViewLazy.value) as TextView
    }

    fun getLengthHint(): TextView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130466)
        return (if (proxy.isSupported) proxy.result else lengthHintLazy.value) as TextView
    }

    fun getReasonText(): TextView {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130454)
        return (if (proxy.isSupported) proxy.result else reasonTextLazy.value) as TextView
    }

    /**
     * backTexts and confirmTexts are built once from the global context when the companion is
     * first used, so they do not follow a later locale change.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Back button text per page
        @JvmField
        val backTexts: Array<String> = arrayOf(
            GlobalContext.getContext().resources.getString(
                R.string.cancel
            ),
            GlobalContext.getContext().resources.getString(
                R.string.last_step
            )
        )

        // Confirm button text per page
        @JvmField
        val confirmTexts: Array<String> = arrayOf(
            GlobalContext.getContext().resources.getString(
                R.string.next_step
            ),
            GlobalContext.getContext().resources.getString(
                R.string.submit
            )
        )
    }
}
