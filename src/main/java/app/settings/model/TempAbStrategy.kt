package app.settings.model

import app.settings.provider.BooleanDefaultProvider

/**
 * Default of the temporary A/B switch "wide_video_resize_by_width": off, on under Monkey runs
 * (the BooleanDefaultProvider rule). The debug flavor list calls create() by name.
 */
class TempAbStrategy : BooleanDefaultProvider()
