/*
 * Lays out a profile card inside a fragment's view. bindData finds five containers, empties them
 * and hands each one to an overridable build hook, wrapped in its own assembler. Whatever the
 * hooks register is collected into items, and each item is then told the user has loaded.
 * Subclasses change the card only by overriding hooks. The ProfileHost members give components the
 * fragment-scoped view model and the page type's visitType and targetType.
 */
package app.live.profile.section

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.base.model.user.NewProfileUser
import app.live.profile.ProfileDialogService
import app.live.profile.action.base.ProfileHost
import app.live.profile.action.base.UserProfileListener
import app.live.profile.action.component.DescriptionComponent
import app.live.profile.action.component.HonourComponent
import app.live.profile.action.component.ManageComponent
import app.live.profile.action.component.ProfileBaseComponent
import app.live.profile.action.component.ProfileStatsAssembler
import com.bytedance.android.livesdk.R
import app.live.profile.follow.base.ProfileItem
import app.live.profile.follow.base.ProfileItemAssembler
import app.live.profile.follow.item.ProfileIconButton
import app.live.profile.follow.item.ProfileSimpleButton
import app.live.profile.follow.item.ProfileTextButton
import app.live.profile.follow.item.ProfileTitleButton
import app.live.sdk.core.room.vs.profile.newprofile.ProfileViewModel
import app.profile.style.ViewFactory
import live.room.profile.UserPageType

abstract class BaseProfileSection(override val fragment: Fragment, val sectionType: UserPageType): ProfileHost {
    /**
     * Reassigned on every bindData call that finds a view; nothing reads it before that.
     */
    private lateinit var viewGroups: List<ViewGroup>
    var viewModel: ProfileViewModel
    var mode: Int
    var columns: Int
    /**
     * Holds only the listeners from the latest bind, because bindData clears it before the hooks
     * register again.
     */
    val items = ArrayList<UserProfileListener>()
    val state = ViewFactory()

    init {
        // Scoped to the fragment, so every section built for the same fragment gets the same view
        // model instance.
        this.viewModel = ViewModelProviders.of(this.fragment).get(ProfileViewModel::class.java)
        this.mode = sectionType.visitType
        this.columns = sectionType.targetType
    }

    open fun buildHeaderComponent(component: ProfileItemAssembler<ProfileSimpleButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem>? {
        return component.add(ProfileSimpleButton(0))
    }

    open fun buildDetailComponent(component: ProfileItemAssembler<ProfileIconButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem>? {
        // By default the detail container gets five icon buttons, added in this order.
        return component.add(ProfileIconButton(0))
                .add(ProfileIconButton(3))
                .add(ProfileIconButton(4))
                .add(ProfileIconButton(5))
                .add(ProfileIconButton(6))
    }

    /**
     * Unlike the other hooks, this one cannot return null, so its container is filled unless an
     * override adds nothing.
     */
    open fun buildDescriptionComponent(component: ProfileItemAssembler<ProfileSimpleButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem> {
        val description = DescriptionComponent.getSignature(user)
        // A null signature becomes an empty string, so the description button is always added.
        return component.add(ProfileSimpleButton(2, description ?: ""))
    }

    /**
     * Defaults to null, which leaves the extra container empty.
     */
    open fun buildExtraComponent(component: ProfileItemAssembler<ProfileTitleButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem>? = null

    /**
     * Defaults to null, which leaves the action container empty.
     */
    open fun buildActionComponent(component: ProfileItemAssembler<ProfileTextButton>, user: NewProfileUser): ProfileItemAssembler<out ProfileItem>? = null

    /**
     * Fills the card's five containers (header, detail, description, extra, action) with what the
     * build hooks return for [user]; a hook that returns null leaves its container empty.
     */
    fun bindData(user: NewProfileUser) {
        // With no fragment view yet, the call returns before clearing anything, so the previous
        // items stay as they were.
        val root = fragment.view ?: return
        // The order of these ids fixes the indexes 0 to 4 used by the hooks below.
        viewGroups = listOf(
            R.id.profile_section_header,
            R.id.profile_section_detail,
            R.id.profile_section_description,
            R.id.profile_section_extra,
            R.id.profile_section_action
        ).map { root.findViewById<ViewGroup>(it) }
        // Clearing first lets bindData run again for a new user without stacking views.
        viewGroups.forEach { it.removeAllViews() }
        items.clear()
        buildHeaderComponent(ProfileStatsAssembler(this, viewGroups[0]), user)?.registerTo(items)
        buildDetailComponent(ManageComponent(this, viewGroups[1]), user)?.registerTo(items)
        buildDescriptionComponent(DescriptionComponent(this, viewGroups[2]), user).registerTo(items)
        buildExtraComponent(HonourComponent(this, viewGroups[3]), user)?.registerTo(items)
        buildActionComponent(ProfileBaseComponent(this, viewGroups[4]), user)?.registerTo(items)
        // Listeners are notified only after all five hooks have run, in the order they registered.
        items.forEach { it.onUserLoaded(user) }
    }

    override val isAvailable: Boolean
        get() {
        // Read fresh each time, so it follows the view model's room state.
        return viewModel.isRoomOpen()
    }

    override fun getDataProvider(): ProfileDialogService {
        return this.viewModel
    }

    override val typeCode: Int
        get() {
        // Exposes the page type's visitType, copied in the init block.
        return this.mode
    }

    override val typeExtra: Int
        get() {
        // Exposes the page type's targetType, copied in the init block.
        return this.columns
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
