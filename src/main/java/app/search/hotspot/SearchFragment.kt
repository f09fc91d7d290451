/*
 * Runs the search entry screen. Keywords can come from the input box, its submit button, the
 * keyboard's search or enter key, the "keyword_from_outside" argument or a voice event, and all of
 * them go through openSearch. openSearch swaps a new results fragment into the child frame. The
 * same param object is rewritten for each search, so later searches keep whatever else it held
 * when the screen opened.
 */
package app.search.hotspot

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.event4.VoiceEvent
import app.search.model.SearchParam
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The search tab: a search box over a results area. Submitting a keyword (or opening with
 * "keyword_from_outside") shows the results page for it, SearchContainerFragment, with the
 * "searchParam" argument and the keyword.
 */
class SearchFragment : Fragment() {
    var searchParam: SearchParam? = null
    /** The "search_enter_param" argument: where the search was entered from. */
    var enterParam: Serializable? = null
    private var inputView: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A missing or wrongly typed argument gives an empty param, so searchParam is set from
        // here on.
        searchParam = args?.getSerializable("searchParam") as? SearchParam ?: SearchParam()
        enterParam = args?.getSerializable("search_enter_param")
        // The voice "search" command (VoiceCommandRouter) brings its keyword on the event bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        if (event.action == "search") {
            val keyword = event.params?.get("keyword")
            inputView?.setText(keyword)
            openSearch(keyword)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the input view, the screen gets no listeners and ignores the outside keyword.
        val input = view.findViewById<EditText>(R.id.search_input_edit) ?: return
        inputView = input
        view.findViewById<Button>(R.id.search_submit_button)?.setOnClickListener {
            openSearch(input.text?.toString())
        }
        input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                openSearch(input.text?.toString())
                true
            } else {
                false
            }
        }
        val outside = arguments?.getString("keyword_from_outside")
        // This runs only on a fresh start. After a restore, the child fragment manager brings the
        // results fragment back, and searching again would replace it.
        if (savedInstanceState == null && !outside.isNullOrBlank()) {
            input.setText(outside)
            openSearch(outside)
        }
    }

    /** Shows the results of keyword; a blank keyword is ignored. */
    fun openSearch(keyword: String?) {
        // Trimming turns "  cats " into "cats". A null keyword, one that trims to nothing, or a
        // detached fragment leaves the shown results as they are.
        val word = keyword?.trim()
        if (word.isNullOrEmpty() || !isAdded) {
            return
        }
        val param = (searchParam ?: SearchParam()).setKeyword(word)
        searchParam = param
        // replace drops the previous results fragment. Allowing state loss keeps a late search,
        // such as one from the event bus, from throwing after the state was saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.search_result_frame, SearchContainerFragment.newInstance(param))
            .commitAllowingStateLoss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
