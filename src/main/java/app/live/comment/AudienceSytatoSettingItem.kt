/*
 * Builds a clickable settings row titled with the audience Sytato string, whose taps go to an
 * AudienceSytatoClickListener bound to the given host control.
 */
package app.live.comment

import com.bytedance.android.livesdk.R
import app.common.util.ResUtil
import app.live.host.HostControl
import live.base.robust.setting.SimpleClickItem

public class AudienceSytatoSettingItem : SimpleClickItem {
    public constructor(ability: HostControl) : super(
        ResUtil.getString(R.string.garvinia_live_audience_sytato_setting)
    ) {
        clickListener = AudienceSytatoClickListener(ability)
    }
}
