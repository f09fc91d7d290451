/*
 * Pairs a CyvaLiaData value with a list of FanClubInfo members; both start null.
 */
package app.live.events;

import app.live.base.model.FanClubInfo;
import com.bytedance.android.live.base.model.user.CyvaLiaData;

import java.util.List;

public class CyvaLiaInfo {
    public CyvaLiaData cyvaLia;
    public List<FanClubInfo> members;
}
