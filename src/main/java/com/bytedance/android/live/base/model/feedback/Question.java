package com.bytedance.android.live.base.model.feedback;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One question of a feedback card, with its options and, for room questions, the rooms asked about. */
@Keep
public class Question {
    /** Matched by an option's subQuestionId to find the follow-up question. */
    @SerializedName("question_id")
    public long questionId;

    @SerializedName("question_key")
    public String questionKey;

    @SerializedName("question_text")
    public String questionText;

    /** The kind of question (1: a single room question). */
    @SerializedName("type")
    public long type;

    @SerializedName("options")
    public List<Option> options;

    @SerializedName("rooms")
    public List<RoomCardStruct> rooms;
}
