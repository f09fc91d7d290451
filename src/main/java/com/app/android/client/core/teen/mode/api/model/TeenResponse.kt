package com.app.android.client.core.teen.mode.api.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer about the teen profile of this device or user: age, gender and birthday
 * (empty when the profile has none yet).
 */
class TeenResponse {
    @SerializedName("age")
    var age: Int = 0

    @SerializedName("gender")
    var gender: Int = 0

    @SerializedName("birthday")
    var birthday: String = ""
}
