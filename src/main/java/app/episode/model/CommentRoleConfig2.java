/*
 * Groups comment role settings from one JSON object: three text values plus the lists of colors
 * and roles, whose elements are CommentColor and CommentRole, both also Serializable.
 */
package app.episode.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentRoleConfig2 implements Serializable {
    public static final long serialVersionUID = -5346852879900605232L;

    @SerializedName("role_title")
    public String mRoleTitle;

    @SerializedName("role_suffix")
    public String mRoleSuffix;

    @SerializedName("unlock_role_tip")
    public String mUnlockRoleTip;

    /**
     * Null, not empty, when the key is missing from the JSON, so check before iterating; the same
     * holds for mCommentRoles.
     */
    @SerializedName("comment_colors")
    public List<CommentColor> mCommentColors;

    @SerializedName("comment_roles")
    public List<CommentRole> mCommentRoles;
}
