/*
 * Spm is a chainable builder for one log record: obtain takes an instance from a queue of soft
 * references or creates one, setters fill it and return this, then log turns it into JSON through
 * SpmGsonHelper or apply hands it to LogDispatcher. logAndRecycle resets the instance and puts it
 * back in the queue, so the caller must not keep using it, since a later obtain may hand it out
 * again. If the garbage collector clears a pooled reference, obtain simply builds a new instance.
 */
package com.bytedance.android.logsdk.format

import androidx.annotation.Keep
import app.log.capture.LogDispatcher
import app.log.gson.SpmGsonHelper
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 日志辅助类，为spm日志提供格式化版的参数构造能力
 *
 */
@Keep
class Spm private constructor(var spm: String) {
    private var type = 19999
    private var result = 200
    private var priority = 0
    private var args: MutableMap<String, Any>? = null
    private var fromSpm: String? = null
    private var alias: String = ""
    private var reason: String = ""
    /**
     * Set when the object is created and again in obtain; recycle leaves it alone.
     */
    private var timestamp: Long = System.currentTimeMillis()

    @Keep
    fun type(type: Int): Spm {
        this.type = type
        return this
    }

    @Keep
    fun result(result: Int): Spm {
        this.result = result
        return this
    }

    @Keep
    fun resultSuccess(): Spm {
        this.result = ROLE_RESULT_SUCCESS
        return this
    }

    /**
     * A call with one argument picks the overload above, because Kotlin prefers a candidate that
     * needs no default values, so that call keeps the current reason.
     */
    @Keep
    fun result(result: Int, reason: String = ""): Spm {
        this.result = result
        this.reason = reason
        return this
    }

    @Keep
    fun reason(reason: String): Spm {
        // Only the case where both values are empty is skipped; an empty reason still clears a
        // non-empty one.
        if (reason.isEmpty() && this.reason.isEmpty()) {
            return this
        }
        this.reason = reason
        return this
    }

    @Keep
    fun priority(priority: Int): Spm {
        this.priority = priority
        return this
    }


    @Keep
    fun args(args: MutableMap<String, Any>): Spm {
        // Keeps the caller's map itself, so later addArg calls write into that map.
        this.args = args
        return this
    }

    @Keep
    fun fromSpm(fromSpm: String): Spm {
        this.fromSpm = fromSpm
        return this
    }


    /**
     * 提供埋点的字符串形式给调用方用来拼接
     */
    @Keep
    fun log(): String {
        return SpmGsonHelper.get().toJson(this)
    }

    @Keep
    fun logAndRecycle(): String {
        // Must serialize first, because recycle wipes the fields that the JSON is built from.
        val json = log()
        recycle()
        return json
    }

    @Keep
    fun d(): Spm {
        // d, i, w and e set priority to 300, 400, 500 and 600, and replace any value set by
        // priority().
        this.priority = 300
        return this
    }

    @Keep
    fun i(): Spm {
        this.priority = 400
        return this
    }

    @Keep
    fun w(): Spm {
        this.priority = 500
        return this
    }

    @Keep
    fun e(): Spm {
        this.priority = 600
        return this
    }

    @Keep
    fun roomId(roomId: String): Spm {
        return addArg(ROOM_ID, roomId)
    }

    @Keep
    fun anchorId(anchorId: String): Spm {
        return addArg(ANCHOR_ID, anchorId)
    }

    @Keep
    fun roleType(roleType: String): Spm {
        return addArg(ROLE_TYPE, roleType)
    }

    @Keep
    fun userId(userId: String): Spm {
        return addArg(USER_ID, userId)
    }

    @Keep
    fun businessId(businessId: String): Spm {
        return addArg(BUSINESS_ID, businessId)
    }

    @Keep
    fun addArgs(tail: Map<String, Any>): Spm {
        if (this.args == null) {
            this.args = HashMap()
        }
        args?.putAll(tail)
        return this
    }

    @Keep
    fun addArg(key: String, value: Any?): Spm {
        // A null value still creates the map but writes nothing, so an existing entry under that
        // key stays.
        if (this.args == null) {
            this.args = HashMap()
        }
        if (value != null) {
            this.args!![key] = value
        }
        return this
    }

    /**
     * @param content 形如a100.b100.c100，将自动Append在alias后
     */
    @Keep
    fun aliasAppend(content: String?): Spm {
        // Only the length before appending is checked, so a 1000-character alias plus 50
        // characters ends at 1050, and any later appends are ignored.
        if (content != null && alias.length < 1024) {
            this.alias = this.alias + content
        }
        return this
    }

    @Keep
    fun apply(logTag: String) {
        LogDispatcher.logWithTag(this, logTag)
    }

    @Keep
    fun apply() {
        LogDispatcher.logWithTag(this, "")
    }

    @Keep
    fun result(): Int {
        return result
    }

    @Keep
    fun priority(): Int {
        return priority
    }

    @Keep
    private fun recycle() {
        // Once the queue holds more than 256 entries, the instance is neither reset nor pooled.
        if (mSpmPools.size > LENGTH) return
        spm = ""
        type = 19999
        fromSpm = ""
        result = 200
        priority = 0
        alias = ""
        reason = ""
        // args is dropped rather than cleared, so a map passed to args() is left untouched.
        this.args = null

        // A soft reference lets the garbage collector reclaim pooled instances when memory is
        // short.
        mSpmPools.offer(SoftReference(this))
    }

    companion object {
        private val LENGTH = 256
        private val mSpmPools = ConcurrentLinkedQueue<SoftReference<Spm>>()

        @Keep
        const val ROLE_TYPE = "role_type"

        @Keep
        const val ROLE_TYPE_AUDIENCE = "0"

        @Keep
        const val ROLE_TYPE_ANCHOR = "1"

        @Keep
        const val ROLE_RESULT_SUCCESS = 0

        @Keep
        const val ROLE_RESULT_UNKNOWN_FAILED = -1

        @Keep
        const val ROOM_ID = "room_id"

        @Keep
        const val ANCHOR_ID = "anchor_id"

        @Keep
        const val USER_ID = "user_id"

        @Keep
        const val BUSINESS_ID = "business_id"

        @Keep
        @JvmStatic
        fun obtain(spm: String, type: Int): Spm {
            // poll removes the head of the queue; an empty queue or a cleared reference falls back
            // to a new Spm.
            val pool = mSpmPools.poll()
            (pool?.get() ?: Spm(spm)).let {
                it.timestamp = System.currentTimeMillis()
                it.spm = spm
                return it.type(type)
            }
        }

        @Keep
        @JvmStatic
        fun obtain(): Spm {
            // Uses type 19999, the same as the field's default.
            return obtain("a100.b7000")
        }

        @Keep
        @JvmStatic
        fun obtain(spm: String): Spm {
            return obtain(spm, 19999)
        }
    }
}
