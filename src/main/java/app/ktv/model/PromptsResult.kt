/*
 * Wraps one optional prompt string; equality, hashing and the string form depend only on that
 * value, with null included.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

class PromptsResult {

  @SerializedName("prompt")
  var prompt: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromptsResult) return false
    return prompt == other.prompt
  }

  override fun hashCode(): Int = prompt?.hashCode() ?: 0

  override fun toString(): String = "PromptsResult(prompt=$prompt)"
}
