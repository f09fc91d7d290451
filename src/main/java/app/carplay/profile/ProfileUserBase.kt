package app.carplay.profile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.profile.model.User
import app.client.shared.car.base.ui.fragment.AbsFragmentBase
import app.profile.view.ChallengeManager

abstract class ProfileUserBase:AbsFragmentBase(),ChallengeManager{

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
