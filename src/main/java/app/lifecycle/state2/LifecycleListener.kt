package app.lifecycle.state2

interface LifecycleListener {
  
  fun onPause()
  
  fun onBackgroundChanged(isOnTop: Boolean)
  
  fun onRelease()
  
  fun onResume()
  
  fun onStart()
}
