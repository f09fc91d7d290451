package app.core.main.feature.module.carplay.setting.ui

import android.content.DialogInterface
import app.settings.cache.CacheCleaner
import appnav.CacheDirs
import appnav.CacheSizeFormatter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

/**
 * The "clear" button of the clear-cache dialog: clears the cache folders, then shows their new
 * size on the clear-cache row.
 */
class ImagePickerPresenter(private val activity: CarplaySettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        CacheCleaner.clearCache()
        val size = CacheSizeFormatter.format(CacheDirs.getFirstDir(), CacheDirs.getSecondDir())
        activity.findCachedView<SettingItem>(R.id.si_car_play_clean_cache)?.setRightTxt(size)
    }
}
