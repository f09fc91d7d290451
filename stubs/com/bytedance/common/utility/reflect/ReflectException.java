package com.bytedance.common.utility.reflect;

/** Replaces the maker's utility library's reflection failure: wraps what reflection threw. */
public class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
