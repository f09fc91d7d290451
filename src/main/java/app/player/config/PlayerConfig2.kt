package app.player.config

/**
 * A player's set-up: which player kind it uses and whether it renders on a surface. Built through
 * [Builder], as the anti-addiction page prepares its player.
 */
class PlayerConfig2 private constructor(builder: Builder) {
    val playerType: Int = builder.playerType
    val enableSurface: Boolean = builder.enableSurface

    class Builder {
        var playerType: Int = 0
        var enableSurface: Boolean = false

        fun build(): PlayerConfig2 = PlayerConfig2(this)
    }
}
