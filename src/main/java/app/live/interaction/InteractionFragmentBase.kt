package app.live.interaction

import androidx.fragment.app.Fragment

abstract class InteractionFragmentBase : Fragment() {
}
