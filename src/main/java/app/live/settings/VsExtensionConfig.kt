package app.live.settings

import com.google.gson.annotations.SerializedName

/**
 * The no-arg constructor lets Gson build the object, so every field starts at its declared
 * default.
 */
class VsExtensionConfig constructor() {

	@SerializedName("vs_extension_slide_enable")
	var vsExtensionSlideEnable = true

	/**
	 * This is a Boolean flag, not a duration, despite the name.
	 */
	@SerializedName("vs_extension_load_delay")
	var vsExtensionLoadDelay = true

	//分区入口是否新风格
	@SerializedName("vs_extension_area_new_style")
	var vsExtensionAreaNewStyle = false

	/** The extension area experiment is on for this user. */
	@SerializedName("enable")
	var enabled = false

	/** Group A of the experiment: the slide guide instead of the page's touch interception. */
	@SerializedName("group_a")
	var groupA = false

	/**
	 * Sets only two flags; vsExtensionLoadDelay keeps its default of true.
	 */
	constructor(vs_extension_area_new_style: Boolean, vs_extension_slide_enable: Boolean) : this() {
		this.vsExtensionAreaNewStyle = vs_extension_area_new_style
		this.vsExtensionSlideEnable = vs_extension_slide_enable
	}
}
