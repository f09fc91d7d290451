package gift.player.model

/**
 * How a gift video is laid into its player view. GiftLayoutHelper works by the ordinal: 0 keeps
 * the view's size, 1 fits the whole frame centred, 2 to 6 crop the frame to cover the view
 * (centred, or keeping the top, bottom, left or right edge), and 7 to 10 fit one side and pin the
 * frame to the top, bottom, left or right.
 */
enum class FillMode {
    ScaleToFill,
    ScaleAspectFitCenter,
    ScaleAspectFill,
    TopFill,
    BottomFill,
    LeftFill,
    RightFill,
    TopFit,
    BottomFit,
    LeftFit,
    RightFit
}
