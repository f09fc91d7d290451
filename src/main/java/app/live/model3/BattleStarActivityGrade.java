package app.live.model3;

import com.google.gson.annotations.SerializedName;

import app.linker.model.BadgeImages;

/** A PK user's star-activity grade: its title, stars, level, score and medal. */
public class BattleStarActivityGrade {
    @SerializedName("title")
    public String title;
    @SerializedName("star")
    public long star;
    @SerializedName("level")
    public long level;
    @SerializedName("score")
    public long score;
    @SerializedName("medal")
    public BadgeImages medal;
}
