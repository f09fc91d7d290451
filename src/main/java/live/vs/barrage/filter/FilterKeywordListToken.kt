/*
 * A Gson TypeToken for ArrayList<VSBarrageFilterKeyword>, so the element type is kept when a
 * keyword list is read from JSON.
 */
package live.vs.barrage.filter

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageFilterKeyword
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class FilterKeywordListToken : TypeToken<ArrayList<VSBarrageFilterKeyword>>()
