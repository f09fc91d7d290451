package app.interact.model;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * One punish effect of a link-mic battle (the target effect and each entry of the punish effect
 * list of SytaToBattlePunishMessage), as ImageInfoDecoder reads it: tags 1 to 7 in field order.
 */
public class PunishEffect {
    public long id;
    public String text;
    public ImageModel image;
    public int intValue;
    public long longValue;
    public int extraIntValue;
    public boolean flag;
}
