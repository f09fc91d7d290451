package app.services.image;

import g.r.f.o.r.b;

/**
 * The Lynx lottie element (the UI behind {@code LynxLottieView}): a Lynx UI element whose page
 * methods {@code LynxLottieView$$MethodInvoker} dispatches, the rect query and scrolling into view
 * being those every element answers.
 */
public class ChallengeStatus extends b {
}
