package app.lifecycle.state2

interface LifecycleListener {

  // Sent once, when the lifecycle machine leaves Idle; implementers that keep no init step ignore it.
  fun onInit() {}
  
  fun onPause()
  
  fun onBackgroundChanged(isOnTop: Boolean)
  
  fun onRelease()
  
  fun onResume()
  
  fun onStart()
}
