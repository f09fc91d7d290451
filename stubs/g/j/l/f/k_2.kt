// The keyframes image of Facebook Keyframes (renamed g.j.l.f.k_2) is the app's own
// app.keyframes.model.KFImage; this name points at it.
package g.j.l.f

typealias k_2 = app.keyframes.model.KFImage
