/*
 * Gson-mapped message of type TEMP_STATE_AREA_MESSAGE. It carries an element type, element id,
 * item id and status as long codes, together with a nested Resource of display strings. Two enums
 * list numeric codes: one for add, update and delete operations, and one for interaction kinds.
 * The class itself does not convert its long fields into these enums.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import message.type.MessageType;

public class TempStateAreaMessage extends BaseMessage {
  /**
   * Starts at 0 until Gson assigns a value from "elem_type".
   */
  @SerializedName("elem_type")
  public long elemType = 0;
  @SerializedName("elem_id")
  public long elemId = 0;
  @SerializedName("item_id")
  public long itemId = 0;
  @SerializedName("status")
  public long status = 0;
  /**
   * No default object; it stays null unless the JSON supplies "resource".
   */
  @SerializedName("resource")
  public Resource resource;

  public TempStateAreaMessage() {
    setType(MessageType.TEMP_STATE_AREA_MESSAGE);
  }

  /**
   * Each string starts empty, so a freshly constructed Resource has "" rather than null.
   */
  public static class Resource {
    @SerializedName("name")
    public String name = "";
    @SerializedName("icon")
    public String icon = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("extra")
    public String extra = "";
  }

  /**
   * Operation codes run from ADD at 1 to DELETE at 3.
   */
  public enum OperationType {
    ADD(1),
    UPDATE(2),
    DELETE(3);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the int code given in the constant's declaration, for example UPDATE.value is 2.
     */
    public final int value;

    OperationType(int value) {
      this.value = value;
    }
  }

  /**
   * Interaction kinds coded from 1 to 5; the codes are long, matching the message's long fields.
   */
  public enum InteractionType {
    OPEN_GAME(1L),
    PREDICTOR(2L),
    INTERACTION_MORE(3L),
    KTV_GROUP(4L),
    PLAY_TOGETHER(5L);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The long code for each constant, for example KTV_GROUP.type is 4.
     */
    public final long type;

    InteractionType(long type) {
      this.type = type;
    }
  }
}
