/*
 * Holds quiz data as one raw string read from quiz_infos.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class QuizInfo
{

    @SerializedName("quiz_infos")
    public String quizInfos ;
}
