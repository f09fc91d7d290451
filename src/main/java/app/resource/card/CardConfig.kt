/*
 * Describes one card: version, id, path, optional digest and file list. flag and json are
 * constructor parameters only and are not kept as properties.
 */
package app.resource.card

import org.json.JSONObject

internal class CardConfig(val version: String,
                          val id: String,
                          val path: String,
                          val digest: String?,
                          flag: Boolean,
                          val files: List<String>?,
                          json: JSONObject?)
