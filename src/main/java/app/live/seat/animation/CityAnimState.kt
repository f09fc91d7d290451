/*
 * Pairs an animate flag with a nullable, reassignable city effect.
 */
package app.live.seat.animation

import app.linker.model.CityEffect

class CityAnimState(val animate: Boolean, var cityEffect: CityEffect?)
