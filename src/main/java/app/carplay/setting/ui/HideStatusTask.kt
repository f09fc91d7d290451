package app.carplay.setting.ui
