/*
 * Gson-mapped appointment for a seat, with appointment, anchor and room ids, start and end times,
 * button rect and colour, and whether it is reserved. MicSeat.isAppointment returns true only when
 * a seat holds one and has type 1 and subType 2.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reservation {
    /**
     * 预约的 id
     */
    @SerializedName("appointment_id")
    public long appointmentId;

    /**
     * 预约的主播 id
     */
    @SerializedName("anchor_id")
    public long anchorId;

    /**
     * 房间 id
     */
    @SerializedName("room_id")
    public long roomId;

    /**
     * 预约的开始时间
     */
    @SerializedName("start_time")
    public long startTime;

    /**
     * 预约的结束时间
     */
    @SerializedName("end_time")
    public long endTime;

    /**
     * 按钮坐标和大小
     */
    @SerializedName("btn_rect")
    public List<Long> btnRect;

    /**
     * 按钮颜色
     */
    @SerializedName("btn_color")
    public String btnColor;

    /**
     * 是否预约
     */
    @SerializedName("is_reserved")
    public boolean isReserved;
}
