/*
 * Builds the expression board: it inflates a layout with a paging area, a horizontal section
 * strip, and send and delete buttons, then keeps the strip and the pager in step. The init block
 * creates an ExpressionPagerAdapter over the pager and a SectionAdapter over the strip. Each gets
 * a listener that holds this view, so a page change or a section tap can update the other side.
 * The selected position is read from a setting on construction and written back on detach. After
 * that write, the pager adapter cleans up its pages. The comment-send delegate lives in the view
 * model shared with the pager adapter.
 */
package emoji.pager

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.emoji.R
import com.bytedance.android.live.emoji.widget.board.ExpressionViewPager
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.emoji.panel3.EmojiPageProvider
import app.prefs.LivePluginProperties
import emoji.item.ExpressionPageProvider
import emoji.span.listener.PanelCallback
import emoji.span.listener.TextCallback

class ExpressionBoardView(
  mContext: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  showDivider: Boolean) : FrameLayout(mContext, null, defStyleAttr), TextCallback {
  val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
  var selectedSection = 0
  var selectedPosition = 0
  val viewModel = ExpressionViewModel()
  /**
   * A view counts as visible only if it is VISIBLE, has non-zero width and height, and has alpha
   * above zero. A VISIBLE view that has not been laid out yet (0x0) returns false. When PatchProxy
   * reports isSupported, its result is used instead.
   */
  private fun getSelfIsVisibility():Boolean {
    val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12337)
    return if (proxy.isSupported) {
      (proxy.result as Boolean)
    } else visibility == View.VISIBLE && height > 0  && width > 0 && alpha > 0
  }
  override fun onTextChanged(content: String?) {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 12335)
    if (proxy.isSupported) {
      return
    }
    // Null or empty content hides the send button with INVISIBLE rather than GONE, so the button
    // keeps its space in the layout.
    UIUtils.setViewVisibility(
      sendButton,
      if (TextUtils.isEmpty(content)) View.INVISIBLE else View.VISIBLE
    )
  }
  override fun onDetachedFromWindow() {
    val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12338)
    if (proxy.isSupported) {
      return
    }
    // The position is stored before the page cleanup and super call, so the next board built reads
    // it back in init.
    LiveSettingKeys2.LIVE_EXPRESSION_LAST_SELECT.value = (selectedPosition)
    controller.cleanupPage()
    super.onDetachedFromWindow()
  }

  lateinit var sendButton: TextView
  lateinit var deleteButton: View
  lateinit var viewPager: ExpressionViewPager
  lateinit var sectionList: RecyclerView
  lateinit var controller : ExpressionPagerAdapter
  lateinit var sectionAdapter : SectionAdapter
  init {
    LayoutInflater.from(mContext).inflate(R.layout.garvinia_expression_board, this, true)
    @Suppress("DEPRECATION")
    setBackgroundColor(resources.getColor(R.color.garvinia_white))
    sendButton = findViewById(R.id.emoji_send_btn_red)
    deleteButton = findViewById(R.id.emoji_delete_btn)
    viewPager = findViewById(R.id.emoji_pager)
    sectionList = findViewById(R.id.rv_emoji_section_list)
    controller = ExpressionPagerAdapter(mContext, viewPager, viewModel)
    findViewById<View>(R.id.emoji_send_btn_grey)?.setOnClickListener(NoOpClickListener)
    sendButton.setOnClickListener(SendClickListener(this))
    deleteButton.setOnClickListener(CancelClickListener(this))
    // There is exactly one page provider here. The section list is mapped from the same list, so
    // each section index matches a pager page index.
    val pages = arrayListOf<ExpressionPageProvider>(EmojiPageProvider(showDivider))
    sectionAdapter = SectionAdapter(sectionList, pages.map(ExpressionPageProvider::createSectionProvider))
    // With the single provider above, this branch is always taken.
    if (pages.isNotEmpty()) {
      sectionList.layoutManager = layoutManager
      sectionList.adapter=sectionAdapter
      controller.addPageChangeListener(SectionSelectListener(this))
      controller.setSectionAdapter(pages)
      sectionAdapter.onSectionSelectedListener = PagePositionListener(this)
      // Restores the last selected section
      if (LiveSettingKeys2.LIVE_EXPRESSION_LAST_SELECT.value < pages.size) {
        selectedPosition = LiveSettingKeys2.LIVE_EXPRESSION_LAST_SELECT.value
        // selectedPositions drives the highlight in SectionViewHolder.bind. Passing false to
        // setCurrentItem jumps to the page without smooth scrolling.
        sectionAdapter.selectedPositions.add(selectedPosition)
        controller.viewPager.setCurrentItem(selectedPosition, false)
      } else {
        sectionAdapter.selectedPositions.add(0)
        controller.viewPager.setCurrentItem(0, false)
      }
    }
  }
  fun setOnCommentSendDelegate(delegate: PanelCallback) {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(delegate), this, changeQuickRedirect, false, 12336)
    if (proxy.isSupported) {
      return
    }
    // The delegate is stored in the view model that was passed to the pager adapter, so both sides
    // share it.
    viewModel.onCommentSendDelegate.value=delegate
  }

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * This exposes the private visibility check as a function value, so code holding a board can
     * ask whether it is visible.
     */
    val isVisibleToUser: (t:ExpressionBoardView)->Boolean =ExpressionBoardView::getSelfIsVisibility
  }
}
