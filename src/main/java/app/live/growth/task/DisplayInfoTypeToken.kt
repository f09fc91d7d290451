/*
 * Gson type token that keeps the generic types of an Int to TaskInfo.TaskDisplay map.
 */
package app.live.growth.task

import app.live.model3.TaskInfo
import com.google.gson.reflect.TypeToken

class DisplayInfoTypeToken : TypeToken<Map<Int, TaskInfo.TaskDisplay>>()
