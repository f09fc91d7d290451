/*
 * Describes one comment role read from JSON: a numeric id, a name and an ImageModel avatar;
 * CommentRoleConfig2 keeps a list of these.
 */
package app.episode.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentRole implements Serializable {
    public static final long serialVersionUID = -6815496811374478842L;

    @SerializedName("role_id")
    public long mRoleId;

    @SerializedName("name")
    public String mRoleName;

    @SerializedName("avatar")
    public ImageModel mRoleCharactor;
}
