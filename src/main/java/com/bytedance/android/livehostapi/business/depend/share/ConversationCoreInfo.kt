package com.bytedance.android.livehostapi.business.depend.share

import androidx.annotation.Keep

/**
 * One of the anchor's fans-group conversations, as the share guide service lists them. The code
 * reads none of its fields, so none are declared.
 */
@Keep
class ConversationCoreInfo
