package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;

import java.util.List;

/** Holder of the group-chat guide's content, which {@link ImageListDecoder} decodes. */
public class GroupChatGuideMessage {

    /** A guide card: its title lines, button text, images, type and status. */
    public static class GroupChatGuideContent {
        public long id;

        public String title;

        public String subTitle;

        public String buttonText;

        public List<ImageModel> images;

        public int type;

        public int status;
    }
}
