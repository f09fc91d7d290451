/*
 * Gson-mapped seat on a mic layout: position and size, status, type and sub type, image and text
 * style, input and sit rects, tags, kind and an optional reservation, with checks on type,
 * subType, tags, reservation and mainTag. hasTags and isSpecialSeat first ask the Robust
 * PatchProxy for a patched result and return it when one exists.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MicSeat {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * x and y start at -1, so a seat whose JSON lacks them keeps -1 rather than 0.
     */
    @SerializedName("x")
    public int x = -1;

    @SerializedName("y")
    public int y = -1;

    @SerializedName("w")
    public int width;

    @SerializedName("h")
    public int height;

    @SerializedName("status")
    public int status;

    @SerializedName("sub_type")
    public int subType;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("text_size")
    public int textSize;

    /** Text alignment; 3 aligns the text to the start, any other value centres it. */
    @SerializedName("text_alignment")
    public int textAlignment;

    @SerializedName("content")
    public String content;

    @SerializedName("max_length")
    public int maxLength;

    @SerializedName("input_rect")
    public int[] inputRect;

    @SerializedName("id")
    public long id;

    @SerializedName("type")
    public int type;

    //标签数据
    @SerializedName("tag")
    public List<SeatTag> tags;

    @SerializedName("kind")
    public int kind;

    @SerializedName("sit_rect")
    public List<Double> sitRect;

    // 预约信息
    @SerializedName("reservation")
    public Reservation reservation;

    public SeatTag mainTag;

    public MicSeat() {
    }

    /**
     * Copies references, not objects: image, inputRect, reservation and mainTag are shared with
     * other; tags, kind and sitRect keep their defaults.
     */
    public MicSeat(MicSeat other) {
        this.image = other.image;
        this.textColor = other.textColor;
        this.textSize = other.textSize;
        this.textAlignment = other.textAlignment;
        this.content = other.content;
        this.maxLength = other.maxLength;
        this.inputRect = other.inputRect;
        this.type = other.type;
        this.id = other.id;
        this.x = other.x;
        this.y = other.y;
        this.width = other.width;
        this.height = other.height;
        this.status = other.status;
        this.subType = other.subType;
        this.reservation = other.reservation;
        this.mainTag = other.mainTag;
    }

    public static class SeatTag {

        @SerializedName("type")
        public int type;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        public String displayText;

        /**
         * Type 2 marks a link tag and type 1 a plain one; any other value is neither.
         */
        public boolean isLink() {
            return type == 2;
        }

        public boolean isPlain() {
            return type == 1;
        }
    }

    public boolean hasTags() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89170);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        return this.tags != null && this.tags.size() > 0;
    }

    /**
     * Needs type 1, subType 2 and a reservation; e.g. type 1 and subType 2 with a null reservation
     * gives false.
     */
    public boolean isAppointment() {
        return this.type == 1 && this.subType == 2 &&
                this.reservation != null;
    }

    /**
     * Only type is checked, so special seats (type 1, subType 1) count as normal too.
     */
    public boolean isNormalSeat() {
        return this.type == 1;
    }

    public boolean isSpecialSeat() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89169);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        }
        //特殊麦位：type 与 sub_type 均为 1，或挂有 plain 类型的标签
        boolean hasTag = false;
        boolean isSpecialType = this.type == 1 && this.subType == 1;

        // && binds tighter than ||, so this reads as isSpecialType or a plain mainTag; e.g. type
        // 1, subType 2 with a mainTag of type 1 gives true, while the same seat with a null
        // mainTag gives false.
        if (isSpecialType || this.mainTag != null && this.mainTag.isPlain()) {
            hasTag = true;
        }
        return hasTag;
    }
}
