/*
 * Fans playback events out, as a process-wide singleton, to whichever listeners are registered at
 * the moment of the call. Producers call methods on broadcaster or longBroadcaster. Each of those
 * methods loops over its own container, listeners or longListeners, and repeats the call with the
 * same value on every non-null entry. The two sets are independent, so registering with one never
 * delivers the other's events. Every method first checks PatchProxy with the shared
 * changeQuickRedirect and skips its body when the patch reports isSupported.
 */
package app.core

import com.bytedance.common.utility.collection.WeakContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object LiveEventCenter {
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	/**
	 * JvmStatic lets Java callers write LiveEventCenter.addListener directly. A listener added
	 * here receives only broadcaster events, never longBroadcaster ones.
	 */
	@JvmStatic
	public fun addListener(listener: LiveEventListener) {
		// When a patch reports isSupported, the listener is not added at all.
		val patch = PatchProxy.proxy(arrayOf<Any?>(listener), null, changeQuickRedirect, true, 33605)
		if ((patch.isSupported)) return  
		else 
		{
			listeners.add(listener)
		}
	}

	/**
	 * Registers for longBroadcaster only. A class implementing both interfaces must be added
	 * through both methods to receive both streams.
	 */
	@JvmStatic
	public fun addLongListener(listener: LongEventListener) {
		val patch = PatchProxy.proxy(arrayOf<Any?>(listener), null, changeQuickRedirect, true, 33608)
		if ((patch.isSupported)) return  
		else 
		{
			longListeners.add(listener)
		}
	}

	// Forwards every event to all registered listeners
	@JvmField
	public val broadcaster: LiveEventListener = object : LiveEventListener {
		// Every override below follows the same steps: the PatchProxy check, then one pass over
		// listeners that calls the matching method on each entry.
		override fun onPlayPause(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33597)
			if ((patch.isSupported)) return  
			else 
			{
				// The container can yield null entries, so each one is checked and skipped rather
				// than called.
				for (l: LiveEventListener? in listeners){
					if ((l != null))
					{
						l.onPlayPause(value)
					}
				}
			}
		}

		override fun onSeekStart(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33596)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LiveEventListener? in listeners){
					if ((l != null))
					{
						l.onSeekStart(value)
					}
				}
			}
		}

		// Runs the full loop on every update, so the cost of each call grows with the number of
		// registered listeners.
		override fun onProgressUpdate(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33595)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LiveEventListener? in listeners){
					if ((l != null))
					{
						l.onProgressUpdate(value)
					}
				}
			}
		}

		override fun onPlayResume(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33592)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LiveEventListener? in listeners){
					if ((l != null))
					{
						l.onPlayResume(value)
					}
				}
			}
		}

		override fun onSeekSuccess(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33598)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LiveEventListener? in listeners){
					if ((l != null))
					{
						l.onSeekSuccess(value)
					}
				}
			}
		}

		// Start and success arrive as separate calls. Nothing here pairs them or keeps state
		// between them, so listeners see them in whatever order producers send them.
		override fun onBackToLatestStart(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33593)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LiveEventListener? in listeners){
					if ((l != null))
					{
						l.onBackToLatestStart(value)
					}
				}
			}
		}

		override fun onMessageFetchModeSwitch(value: Boolean) {
			// PatchProxy receives the Boolean as a Byte, 1 for true and 0 for false, while
			// listeners still get the original Boolean.
			val patch = PatchProxy.proxy(arrayOf<Any?>((if (value) 1 else 0).toByte()), this, changeQuickRedirect, false, 33599)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LiveEventListener? in listeners){
					if ((l != null))
					{
						l.onMessageFetchModeSwitch(value)
					}
				}
			}
		}

		override fun onBackToLatestSuccess(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33594)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LiveEventListener? in listeners){
					if ((l != null))
					{
						l.onBackToLatestSuccess(value)
					}
				}
			}
		}
	}

	// Forwards every event to all registered long listeners
	@JvmField
	public val longBroadcaster: LongEventListener = object : LongEventListener {
		// LongEventListener has five of the eight callbacks. It lacks the back-to-latest pair and
		// the fetch-mode switch, so those events reach only broadcaster's listeners.
		override fun onPlayPause(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33603)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LongEventListener? in longListeners){
					if ((l != null))
					{
						l.onPlayPause(value)
					}
				}
			}
		}

		override fun onSeekStart(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33602)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LongEventListener? in longListeners){
					if ((l != null))
					{
						l.onSeekStart(value)
					}
				}
			}
		}

		override fun onProgressUpdate(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33601)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LongEventListener? in longListeners){
					if ((l != null))
					{
						l.onProgressUpdate(value)
					}
				}
			}
		}

		override fun onPlayResume(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33600)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LongEventListener? in longListeners){
					if ((l != null))
					{
						l.onPlayResume(value)
					}
				}
			}
		}

		override fun onSeekSuccess(value: Long) {
			val patch = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 33604)
			if ((patch.isSupported)) return  
			else 
			{
				for (l: LongEventListener? in longListeners){
					if ((l != null))
					{
						l.onSeekSuccess(value)
					}
				}
			}
		}
	}

	/**
	 * This is declared below the broadcasters without harm, because their methods read it only
	 * when called, after the object has finished initializing.
	 */
	@JvmField
	val listeners: WeakContainer<LiveEventListener> = WeakContainer()

	/**
	 * Kept apart from listeners so that each broadcaster walks only its own set.
	 */
	@JvmField
	val longListeners: WeakContainer<LongEventListener> = WeakContainer()

	/**
	 * Removes only from listeners. A listener also added through addLongListener keeps getting
	 * longBroadcaster events until removeLongListener is called.
	 */
	@JvmStatic
	public fun removeListener(listener: LiveEventListener) {
		val patch = PatchProxy.proxy(arrayOf<Any?>(listener), null, changeQuickRedirect, true, 33607)
		if ((patch.isSupported)) return  
		else 
		{
			listeners.remove(listener)
		}
	}

	@JvmStatic
	public fun removeLongListener(listener: LongEventListener) {
		val patch = PatchProxy.proxy(arrayOf<Any?>(listener), null, changeQuickRedirect, true, 33606)
		if ((patch.isSupported)) return  
		else 
		{
			longListeners.remove(listener)
		}
	}
}
