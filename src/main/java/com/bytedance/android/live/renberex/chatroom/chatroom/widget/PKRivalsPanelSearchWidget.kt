package com.bytedance.android.live.renberex.chatroom.chatroom.widget

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.live.interact.pk.presenter.PkMatchViewModel
import app.pk.base.InteractPageView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

class PKRivalsPanelSearchWidget(
    private val mPresenter: PkMatchViewModel,
    private var mDialog: InteractPageView,
    private var mTopView: android.view.View,
    private var mIsInRivalsMode: Boolean,
    private var mActivityName: String
) : LiveRecyclableWidget(), PKRivalsSearchHistoryView.SearchHistoryCallback {

    private var searchInput: EditText? = null
    private var historyView: PKRivalsSearchHistoryView? = null

    override fun onInit(vararg objects: Any?) {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val input = EditText(context)
        input.setSingleLine()
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                search(input.text?.toString())
                return true
            }
        })
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val history = PKRivalsSearchHistoryView(context, null)
        root.addView(history, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        (contentView as? ViewGroup)?.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        searchInput = input
        historyView = history
    }

    override fun onBind(vararg objects: Any?) {
        historyView?.setCallBack(this)
        mPresenter.recentSearches.observe(this, Observer { historyView?.setData(it) })
        mPresenter.loadHistory()
    }

    override fun onReleaseData() {
        mPresenter.recentSearches.removeObservers(this)
    }

    private fun search(query: String?) {
        if (TextUtils.isEmpty(query?.trim())) {
            return
        }
        mPresenter.search(query!!.trim(), 0, 20, "", true, mActivityName)
    }

    override fun onHistoryWordSelected(word: String) {
        searchInput?.setText(word)
        search(word)
    }

    override fun onHistoryCleared() {
        mPresenter.clearHistory()
    }
}
