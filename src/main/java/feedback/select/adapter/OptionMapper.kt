/*
 * Common contract for turning feedback options into typed list items.
 */
package feedback.select.adapter

import com.bytedance.android.live.base.model.feedback.Option

interface OptionMapper<T> {
    /**
     * 将选项列表映射成对应的条目列表，选项为空时返回 null
     */
    fun mapOptions(options: List<Option>?): List<T>?
}
