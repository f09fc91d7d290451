/*
 * Gson-mapped win-streak view: a consecutive record, a list of battle results and a no-record tip
 * string.
 */
package app.pk.model.dto;

import app.live.model3.BattleResult2;
import app.live.model3.ConsecutiveRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WinStreakRecords {
    @SerializedName("consecutive_record")
    public ConsecutiveRecord consecutiveRecord;
    @SerializedName("records")
    public List<BattleResult2> records;
    @SerializedName("no_record_tip")
    public String noRecordTip;
}
