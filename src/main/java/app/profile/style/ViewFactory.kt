/*
 * Builds the profile card's presenters and components, each constructed directly from the shared
 * ProfileHost. The base, honour, manage, description and stats-assembler methods also take the
 * ViewGroup they are built with. The card, action-config and section presenters are built from the
 * host alone. The factory holds no state, so every call returns a new instance and repeated calls
 * never share objects.
 */
package app.profile.style

import android.view.ViewGroup
import app.live.profile.action.base.ProfileHost
import app.live.profile.action.component.ActionConfigPresenter
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.action.component.ManageComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.action.component.ProfileCardPresenter
import app.live.profile.action.component.ProfileSectionPresenter
import app.live.profile.action.component.ProfileStatsAssembler

/**
 * 组件工厂：根据 host 与容器创建各个资料卡组件。
 */
class ViewFactory {

    /**
     * 创建基础组件。
     */
    fun createBasePresenter(host: ProfileHost, container: ViewGroup): ProfileBaseComponent {
        // A fresh component comes back on every call, so a caller that needs one shared instance
        // must keep the result itself.
        return ProfileBaseComponent(host, container)
    }

    /**
     * 创建 ProfileCardPresenter。
     */
    fun createCardPresenter(host: ProfileHost): ProfileCardPresenter {
        // No container is passed here; this presenter is built from the host alone.
        return ProfileCardPresenter(host)
    }

    /**
     * 创建 ActionConfigPresenter。
     */
    fun createActionConfigPresenter(host: ProfileHost): ActionConfigPresenter {
        return ActionConfigPresenter(host)
    }

    /**
     * 创建荣誉墙组件。
     */
    fun createHonourComponent(host: ProfileHost, container: ViewGroup): HonourComponent {
        return HonourComponent(host, container)
    }

    /**
     * 创建 ProfileSectionPresenter。
     */
    fun createSectionPresenter(host: ProfileHost): ProfileSectionPresenter {
        return ProfileSectionPresenter(host)
    }

    /**
     * 创建管理组件。
     */
    fun createManageComponent(host: ProfileHost, container: ViewGroup): ManageComponent {
        return ManageComponent(host, container)
    }

    /**
     * 创建描述组件。
     */
    fun createDescriptionComponent(host: ProfileHost, container: ViewGroup): DescriptionComponent {
        return DescriptionComponent(host, container)
    }

    /**
     * 创建 ProfileStatsAssembler。
     */
    fun createStatsAssembler(host: ProfileHost, container: ViewGroup): ProfileStatsAssembler {
        return ProfileStatsAssembler(host, container)
    }
}
