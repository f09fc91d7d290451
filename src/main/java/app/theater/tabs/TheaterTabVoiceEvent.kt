package app.theater.tabs

// Voice command events

data class TheaterTabVoiceEvent(val tabName: String)
