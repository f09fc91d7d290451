package app.carplay.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.User
import app.base.fragment.AbsFragmentBase
import app.profile.view.ChallengeManager

abstract class ProfileUserBase:AbsFragmentBase(),ChallengeManager{

    /** The context of the page that holds this header; null before it is attached. */
    val context: Context?
        get() = activity ?: fragment?.context

    /** Finds or inflates the header's views in the page's view, once that view exists. */
    open fun bindViews(view: View, savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view, savedInstanceState)
    }

    /**
     * Returns early when a patch handles the call; otherwise runs the ChallengeManager default,
     * named explicitly since the superclass may also define it.
     */
    override fun validateUser(user:User){
        if(PatchProxy.proxy(arrayOf(user),this,changeQuickRedirect,false,130093).isSupported){return}
        super<ChallengeManager>.validateUser(user)
    }

    companion object{
        @JvmField var changeQuickRedirect:ChangeQuickRedirect? = null
    }
}
