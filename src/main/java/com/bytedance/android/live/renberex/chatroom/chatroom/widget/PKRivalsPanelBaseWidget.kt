/*
 * Drives a PK rival panel from two presenter LiveData streams: a loading flag and the rival list.
 * onInit caches the container views. onBind observes both streams, then loads the search and list
 * sub-widgets into their containers with the same presenter. A loading value of true shows the
 * preload spinner and hides the list. Each list update hides the spinner and shows either the list
 * or the empty hints, with the search area visible either way.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.renberex.R
import app.common.util.CollectionUtils2
import app.common.util.ScreenUtils2
import app.live.interact.pk.presenter.PkMatchViewModel
import app.pk.base.InteractPageView

/**
 * 搜索PK对手框架widget，控制加载 search_widget、list_widget 两个subwidget
 */
class PKRivalsPanelBaseWidget(
    private val mPresenter: PkMatchViewModel,
    private var mDialog: InteractPageView,
    private var mTopView: View,
    private var mIsInRivalsMode: Boolean,
    private var mActivityName: String
) : LiveRecyclableWidget() {

    private lateinit var mPreloadLayout: ViewGroup
    private lateinit var mContentLayout: ViewGroup
    private lateinit var mSearchLayout: ViewGroup
    private lateinit var mListLayout: ViewGroup
    private lateinit var mEmptyLayout: ViewGroup
    private lateinit var mEmptyHintPhase1Tv: TextView
    private lateinit var mEmptyHintPhase2Tv: TextView

    // 加载圈
    private lateinit var mLoadingView: View

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_pk_melvono_panel_base
    }

    override fun onInit(vararg objects: Any?) {
        mPreloadLayout = findViewById(R.id.preload) as ViewGroup
        mContentLayout = findViewById(R.id.content) as ViewGroup
        mSearchLayout = findViewById(R.id.search_widget) as ViewGroup
        mListLayout = findViewById(R.id.list_widget) as ViewGroup
        mEmptyLayout = findViewById(R.id.selected_empty) as ViewGroup
        mEmptyHintPhase1Tv = findViewById(R.id.empty_hint_phase1) as TextView
        mEmptyHintPhase2Tv = findViewById(R.id.empty_hint_phase2) as TextView
        mLoadingView = findViewById(R.id.double_loading_view_normal)
        // Moves the search container to the end of its parent's child order, so it draws above any
        // sibling it overlaps.
        mSearchLayout.bringToFront()
    }

    override fun onBind(vararg objects: Any?) {
        mPresenter.rivalList.observe(this, androidx.lifecycle.Observer { list ->
            val isEmpty = CollectionUtils2.isListEmpty(list)
            // Only list updates pick between the list and the empty hint, and each update also
            // clears the loading views.
            showEmptyLayout(isEmpty)
        })
        mPresenter.loadingLive.observe(this, androidx.lifecycle.Observer { isLoading ->
            if (isLoading!!) {
                mPreloadLayout.visibility = View.VISIBLE
                mLoadingView.visibility = View.VISIBLE
                mListLayout.visibility = View.GONE
            } else {
                // Ending the load does not show the list again; the list stays hidden until the
                // next rival list update reaches showEmptyLayout.
                mPreloadLayout.visibility = View.GONE
                mLoadingView.visibility = View.GONE
            }
        })
        // The sub-widget manager is enabled first, because the load calls below go through it.
        enableSubWidgetManager()
        subWidgetManager.load(R.id.search_widget, PKRivalsPanelSearchWidget(mPresenter, mDialog, mTopView, mIsInRivalsMode, mActivityName))
        subWidgetManager.load(R.id.list_widget, PKRivalsPanelListWidget(mPresenter, mActivityName))
    }

    /**
     * Both branches make the search area visible, so the user can search again after an empty
     * result.
     */
    private fun showEmptyLayout(showEmpty: Boolean) {
        if (showEmpty) {
            mListLayout.visibility = View.GONE
            mSearchLayout.visibility = View.VISIBLE
            mEmptyLayout.visibility = View.VISIBLE
            mEmptyHintPhase1Tv.text = ScreenUtils2.getString(R.string.garvinia_pk_melvono_search_empty_hint_phase1)
            mEmptyHintPhase2Tv.text = ScreenUtils2.getString(R.string.garvinia_pk_melvono_search_empty_hint_phase2)
        } else {
            mEmptyLayout.visibility = View.GONE
            mSearchLayout.visibility = View.VISIBLE
            mListLayout.visibility = View.VISIBLE
        }
        mPreloadLayout.visibility = View.GONE
        mLoadingView.visibility = View.GONE
    }

    override fun onReleaseData() {
        // Passes this widget, the same owner used in the observe calls in onBind.
        mPresenter.removeObservers(this)
    }
}
