/*
 * Shows a bottom-end dialog of horizontally scrolling filter rows, one RecyclerView per category
 * group, driven by a view model shared with the parent fragment. onViewCreated collects the load
 * status to switch between the status view and the row container. It also collects the selected
 * categories, building rows on the first non-empty emission and resubmitting lists into the kept
 * adapters afterwards. Reset and retry are handled by separate listener classes that read this
 * fragment's viewModel.
 */
package app.theater.feed.filter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.login.base.requireViewById
import app.account.login.core.reportEvent
import app.feed.util.DisplayUtils
import app.feed.util.collectLatestWithLifecycle
import app.model.media.FilterCategory
import app.theater.immersive.BaseFilterDialogFragment
import app.theater.episode.LoadState
import feed.analytics.ClickOrderEvent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView

class BottomFilterDialogFragment : BaseFilterDialogFragment() {
    /**
     * Scoped to the parent fragment, so the dialog reads the same state the parent loads;
     * requireParentFragment throws if no fragment hosts this dialog.
     */
    internal val viewModel: FilterPageViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val resetButton: LinearLayout by requireViewById(R.id.reset_button)
    private val closeButton: AppCompatImageView by requireViewById(R.id.close)
    private val statusView: CarStatusView by requireViewById(R.id.status_view)
    private val linearLayout: LinearLayout by requireViewById(R.id.filter_container)

    /**
     * Set only by createCategoryRow, so it stays false after an empty first emission and a later
     * emission builds rows instead of refreshing.
     */
    private var categoryRowsAdded = false
    /**
     * Never reassigned here, so the window width stays -1, the value of MATCH_PARENT.
     */
    private var dialogWidth = -1

    /**
     * One adapter per row, in the order of the category groups, so adapter i refreshes from
     * categories[i].
     */
    private val categoryAdapters = ArrayList<FilterCategoryAdapter>()

    /**
     * A missing arguments bundle or key both give an empty string.
     */
    private val enterFrom: String
        get() = arguments?.getString("enter_from", "") ?: ""

    private val tabName: String
        get() = arguments?.getString("tab_name", "") ?: ""

    override fun getTheme(): Int {
        return R.style.LandScopeDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_bottom_filter_dialog_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        categoryAdapters.clear()
    }

    override fun applyLayoutParams() {
        super.applyLayoutParams()
        dialog?.window?.let { window ->
            window.attributes.apply {
                width = dialogWidth
                // END and BOTTOM use separate bits, so adding them equals or-ing them.
                gravity = Gravity.END + Gravity.BOTTOM
                window.attributes = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset for each new view: the old rows went with the previous view and onDestroyView
        // cleared their adapters, so rows must be built again.
        categoryRowsAdded = false
        statusView.setBuilder(
            CarStatusView.Builder.create(context).apply {
                setErrorView(
                    R.string.uikit_network_error,
                    R.string.uikit_check_and_retry,
                    R.string.uikit_retry,
                    RetryButtonClickListener(this@BottomFilterDialogFragment)
                )
                setEmptyText(R.string.cur_no_more)
            }
        )

        closeButton.setOnClickListener { dismiss() }

        viewModel.loadingStatus.collectLatestWithLifecycle(this) { loadingState ->
            when (loadingState) {
                LoadState.NORMAL -> {
                    statusView.reset()
                    linearLayout.visibility = View.VISIBLE
                }

                // Loading leaves the container's visibility unchanged; only NORMAL shows it and
                // ERROR hides it.
                LoadState.LOADING -> {
                    statusView.showLoading()
                }

                LoadState.ERROR -> {
                    statusView.showError()
                    linearLayout.visibility = View.GONE
                }
            }
        }

        viewModel.selectedCategories.collectLatestWithLifecycle(this) { categories ->
            // Rows are built once; later emissions only refresh the existing adapters.
            if (categoryRowsAdded) {
                // Matched by index: with fewer groups than rows, the extra rows get
                // submitList(null), and surplus groups get no row at all.
                categoryAdapters.forEachIndexed { index, adapter ->
                    adapter.submitList(categories.getOrNull(index)?.filterCategoryList)
                }
            } else {
                categories.forEach { parent ->
                    val (recyclerView, adapter) = createCategoryRow(parent.filterCategoryList)
                    linearLayout.addView(recyclerView)
                    categoryAdapters.add(adapter)
                }
            }
        }

        resetButton.setOnClickListener(ResetButtonClickListener(resetButton, this))
    }

    private fun createCategoryRow(filterCategoryList: List<FilterCategory>):
            Pair<RecyclerView, FilterCategoryAdapter> {
        // Raised per row, so any emission with at least one group moves later emissions onto the
        // refresh path.
        categoryRowsAdded = true
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DisplayUtils.dpToPxInt(8)
                bottomMargin = DisplayUtils.dpToPxInt(8)
            }

            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        }
        val adapter = FilterCategoryAdapter(categoryClickCallback)
        adapter.submitList(filterCategoryList)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(FirstItemSpacingDecoration())
        return Pair(recyclerView, adapter)
    }

    /**
     * Initialized at construction, before onViewCreated can call createCategoryRow; taps on an
     * already selected category report nothing and load nothing.
     */
    private val categoryClickCallback: (View, FilterCategory) -> Unit = { view, category ->
        if (!category.isSelected) {
            reportEvent("click_order_button", ClickOrderEvent(enterFrom, tabName, category))
            viewModel.loadCategoryDetailList(category)
        }
    }
}
