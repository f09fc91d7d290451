/*
 * Renders one page of the sticker picker. The page type is kept in the arguments under
 * "extra.page_type": 0 is the text page with a normal and a special list, and any other value
 * shows a single list. The decorations and data center are held only in fields. Tapping a sticker
 * with tags stacks a TextStickerSetupFragment over the page in a child back stack. Tapping any
 * other sticker posts an ItemHolder event, which closes the host dialog. Views are looked up once
 * and cached until the view is destroyed.
 */
package app.live.sticker.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.util.visibleOrGone
import app.events.EventBus
import app.live.chatroom.proto.DecorationInfo
import app.live.events.ItemHolder
import app.live.model3.MicSeat
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter

internal class StickerPageFragment : Fragment() {

    companion object {

        fun createFragment(decorations: DecorationInfo, pageType: Int, dataCenter: DataCenter?): StickerPageFragment {
            val bundle = Bundle()
            bundle.putInt("extra.page_type", pageType)
            return StickerPageFragment().apply {
                arguments = bundle
                this.decorations = decorations
                this.dataCenter = dataCenter
            }
        }

        /**
         * The setup fragment gets canEdit (false when decorations is null) plus a copy of this
         * page's arguments, which already include the host dialog's arguments.
         */
        private fun createFragment(parent: StickerPageFragment, sticker: MicSeat): Fragment =
                TextStickerSetupFragment.createFragment(sticker,
                        parent.decorations?.canEdit ?: false,
                        parent.dataCenter).apply {
                    // putAll merges into any arguments the setup fragment set itself, and the
                    // parent's values win on equal keys.
                    if (arguments == null) arguments = Bundle()
                    arguments!!.putAll(parent.arguments)
                }
    }

    private var decorations: DecorationInfo? = null
    private var dataCenter: DataCenter? = null

    private var normalAdapter: DecorationAdapter? = null
    private var specialAdapter: DecorationAdapter? = null

    /**
     * Created on first lookup; cleared in onDestroyView so that a recreated view hierarchy is
     * never served views from the old one.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.run {
                inflater.inflate(R.layout.garvinia_fragment_sticker_page, this, false)
            }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion relies on createFragment always setting the arguments.
        val pageType = arguments!!.getInt("extra.page_type")

        val isNormalPage = isNormalPage()

        normalAdapter = createAdapter(pageType)
        findCachedView<RecyclerView>(R.id.normalStickersRecyclerView).adapter = normalAdapter

        // Only page 0 gets a special adapter; elsewhere specialAdapter stays null and its setItems
        // call below does nothing.
        if (isNormalPage) {
            specialAdapter = createAdapter(pageType)
            findCachedView<RecyclerView>(R.id.specialStickersRecyclerView).adapter = specialAdapter
        }

        // When decorations is null, both lists stay empty and the titles keep their layout
        // visibility.
        decorations?.let { decor ->
            // Special decorations are only shown on the common page
            val specialDecorations = if (isNormalPage()) decor.decorationMod ?: emptyList() else emptyList()
            // On pages other than 0 this is always empty, so the special title and list are hidden
            // there.
            val isSpecialDecorationsEmpty = specialDecorations.isEmpty()

            findCachedView<TextView>(R.id.normalStickersTitle).visibleOrGone(isNormalPage)
            findCachedView<TextView>(R.id.specialStickersTitle).visibleOrGone(!isSpecialDecorationsEmpty)
            findCachedView<RecyclerView>(R.id.specialStickersRecyclerView).visibleOrGone(!isSpecialDecorationsEmpty)

            // Page 0 keeps only text decorations with tags, so every tap in its normal list opens
            // the setup fragment; other pages show decoration unfiltered.
            normalAdapter?.setItems(
                    if (isNormalPage()) decor.decorationText?.filter { it.hasTags() } ?: emptyList()
                    else decor.decoration ?: emptyList())
            specialAdapter?.setItems(specialDecorations)
        }
    }

    private fun createAdapter(pageType: Int): DecorationAdapter = DecorationAdapter(pageType) { sticker ->
        when {
            sticker.hasTags() -> {
                // Each tap adds another setup fragment on top in containerPreviewSticker, and the
                // back stack entry lets Back remove it again.
                childFragmentManager.beginTransaction().run {
                    setCustomAnimations(R.anim.garvinia_slide_in_right, R.anim.garvinia_slide_out_right)
                    add(R.id.containerPreviewSticker, createFragment(this@StickerPageFragment, sticker))
                    addToBackStack(null)
                    commit()
                }
            }
            else -> EventBus.getInstance().post(ItemHolder(sticker))
        }
        null
    }

    /**
     * Missing arguments make this false, so such a page is treated as a single-list page.
     */
    private fun isNormalPage(): Boolean = arguments?.getInt("extra.page_type") == 0

    /**
     * requireView throws if this is called outside the view's lifetime.
     */
    private fun <T : View> findCachedView(@IdRes id: Int): T = (viewCache ?: HashMap<Int, View>().also { viewCache = it })
            .getOrPut(id) { requireView().findViewById<T>(id) } as T
}
