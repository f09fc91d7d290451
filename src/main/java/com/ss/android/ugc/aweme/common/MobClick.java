/*
 * Pools MobClick event objects on a singly linked free list guarded by POOL_LOCK. obtain pops the
 * list head, or builds a new instance when the list is empty. recycle resets every field and
 * pushes the instance back until MAX_POOL_SIZE are held; past that it is simply dropped. An
 * instance must not be used after recycle, because a later obtain can hand the same object to
 * another caller. The setters return this, so an event is built in one chain.
 */
package com.ss.android.ugc.aweme.common;

import org.json.JSONObject;

/**
 * One analytics event built by chained setters and handed to EventLogger.onEvent, which reads it
 * and gives it back with {@link #recycle()}; instances are pooled.
 */
public class MobClick {
    /** The category every event is logged under. */
    public static final String DEFAULT_CATEGORY = "umeng";
    /**
     * With 8 instances already pooled, a ninth recycle links nothing and leaves that object to the
     * garbage collector.
     */
    private static final int MAX_POOL_SIZE = 8;
    private static final Object POOL_LOCK = new Object();
    /**
     * Head of the free list; each pooled instance points to the next through its next field.
     */
    private static MobClick pool;
    private static int poolSize;

    /**
     * Set only while the instance sits in the pool; obtain nulls it before handing the instance
     * out.
     */
    private MobClick next;
    private String category = DEFAULT_CATEGORY;
    private String eventName;
    private String labelName;
    private String value;
    private String extValueStr;
    private long extValueLong;
    private JSONObject extJson;

    private MobClick() {
    }

    public static MobClick obtain() {
        synchronized (POOL_LOCK) {
            if (pool != null) {
                MobClick mobClick = pool;
                pool = mobClick.next;
                // Unlinking stops the handed-out event from holding on to the rest of the pool.
                mobClick.next = null;
                poolSize--;
                return mobClick;
            }
        }
        // Reached only when the pool is empty; the new instance is built outside the lock.
        return new MobClick();
    }

    /** Clears the event and keeps it for a later {@link #obtain()}. */
    public void recycle() {
        // The fields are reset before the instance is pooled, so obtain always returns an event
        // with the default category and empty values.
        category = DEFAULT_CATEGORY;
        eventName = null;
        labelName = null;
        value = null;
        extValueStr = null;
        extValueLong = 0L;
        extJson = null;
        synchronized (POOL_LOCK) {
            if (poolSize < MAX_POOL_SIZE) {
                next = pool;
                pool = this;
                poolSize++;
            }
        }
    }

    public MobClick setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public MobClick setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public MobClick setValue(String value) {
        this.value = value;
        return this;
    }

    public MobClick setExtValueString(String extValueStr) {
        this.extValueStr = extValueStr;
        return this;
    }

    public MobClick setExtValueLong(long extValueLong) {
        this.extValueLong = extValueLong;
        return this;
    }

    public MobClick setJsonObject(JSONObject extJson) {
        this.extJson = extJson;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getValue() {
        return value;
    }

    public String getExtValueStr() {
        return extValueStr;
    }

    public long getExtValueLong() {
        return extValueLong;
    }

    public JSONObject getExtJson() {
        return extJson;
    }
}
