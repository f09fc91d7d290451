/*
 * Contract for the live room's search feature. It covers capability checks, cache clearing, and
 * factories that build the search header, the input box and the result and user fragments inside a
 * caller-given parent view.
 */
package com.bytedance.android.live.search.api

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import app.live.Marker
import app.live.player.callback.PatchHolder
import app.live.player.callback.ResultCallback

@Keep
interface ILiveSearchService : Marker {

    fun supportSearch(): Boolean

    fun getSearchSlideType(): Int

    fun clearCache()

    /**
     * 创建直播间搜索区域--搜索头
     */
    fun createSearchUserHeadListView(context: Context, parentView: ViewGroup): View

    /**
     * 创建直播间搜索区域--搜索输入框
     */
    fun createSearchInputView(context: Context, parentView: ViewGroup): View

    /**
     * 创建直播间搜索区域--搜索结果页
     */
    fun createSearchResultFragment(
        context: Context,
        parentView: ViewGroup,
        arguments: Bundle?,
        resultFragmentHolder: ResultCallback?,
    ): Fragment

    /**
     * 创建直播间搜索区域--搜索用户页
     */
    fun createSearchUserFragment(context: Context, parentView: ViewGroup, arguments: Bundle?, holder: PatchHolder?): Fragment

    /**
     * The activity is nullable, so implementations must cope with a null one.
     */
    fun hasShowSearch(activity: Activity?): Boolean

    /**
     * Combines the room id with a nullable activity to return a yes-or-no answer.
     */
    fun shouldJumpToSearch(roomId: Long, activity: Activity?): Boolean
}
