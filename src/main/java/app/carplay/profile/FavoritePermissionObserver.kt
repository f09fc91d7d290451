/*
 * Reacts to each UserSettings value from the profile view model. favoritePermission 0 passes the
 * current user's favoritingCount to the fragment's onUserCode, 1 calls onUserDone, and any other
 * value calls neither. The first value also shows a voice guide, once per fragment, guarded by the
 * owner's hasReportedShown flag.
 */
package app.carplay.profile

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.profile.util.UserSettings
import com.ss.android.ugc.aweme.profile.api.UserManager
import voice.guide.VoiceGuideScheduler

class FavoritePermissionObserver<T>(private val owner:CarPlayMyProfileFragment):Observer<T>{

    override fun onChanged(value:T) {

        if(PatchProxy.proxy(arrayOf<Any?>(value),this,changeQuickRedirect,false,130096).isSupported){return}

        // A value that is not UserSettings throws ClassCastException here.
        value as UserSettings

        if(value.favoritePermission == 0){
            owner.onUserCode(UserManager.inst().curUser.favoritingCount)
        } else if(value.favoritePermission == 1) {
            owner.onUserDone()
        }

        if(owner.hasReportedShown.not()){
            owner.hasReportedShown = true
            VoiceGuideScheduler.showStyleById(2)
        }

    }

    companion object{
        @JvmField var changeQuickRedirect:ChangeQuickRedirect? = null
    }
}
