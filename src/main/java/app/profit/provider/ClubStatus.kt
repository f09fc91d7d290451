package app.profit.provider

import com.meituan.robust.ChangeQuickRedirect

/**
 * Default and NotCreate share the value 1, so the value alone cannot tell them apart.
 */
enum class ClubStatus(val value: Int) {
    Default(1),
    NotCreate(1),
    Review(2),
    Created(3);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The status with the given value; the first declared one wins (1 is Default), Default when none has it. */
        @JvmStatic
        fun fromValue(value: Int): ClubStatus = values().firstOrNull { it.value == value } ?: Default
    }
}
