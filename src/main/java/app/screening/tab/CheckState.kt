package app.screening.tab

/**
 * GONE is the starting value in ScreeningViewModel.
 */
enum class CheckState {
  GONE,
  UN_CHECKED, //未打卡
  CHECKED //已打卡
}
