package com.bytedance.android.livehostapi.business.depend.share

import androidx.annotation.Keep

/**
 * The body of /webcast/social/im/get_all_sorted_fans_group/ (the anchor's fans groups in the
 * host's order). The code reads none of its fields, so none are declared.
 */
@Keep
class GetAllSortedFansGroupResponse
