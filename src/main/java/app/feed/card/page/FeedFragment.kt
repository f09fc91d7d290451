package app.feed.card.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.viewmodel.ViewModelOwner

/**
 * The headless fragment that each feed card's holder adds to its host fragment. It owns the
 * card's [FeedFragmentViewModel] and is the lifecycle that the card's presenters observe with,
 * so their observers go away when the card's holder removes it.
 */
class FeedFragment : Fragment(), ViewModelOwner {
    override val factory: ViewModelProvider.Factory
        get() = ViewModelProvider.NewInstanceFactory()
}
