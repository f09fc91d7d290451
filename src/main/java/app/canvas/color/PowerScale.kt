/*
 * Converts the decimal number at the start of a string range into a Float without making a
 * substring. Digits are gathered into a Long significand while digitadj tracks the power of ten.
 * The result is then scaled with the lookup tables in the companion. Any failure returns NaN.
 */
package app.canvas.color

// Parses a float from a range of a string; position ends up right after the parsed number.
internal class PowerScale {

    /**
     * Set to start on each call and advanced as characters are consumed; FloatParser copies it
     * only after a non-NaN result.
     */
    var position: Int = 0

    fun parseFloat(input: String, start: Int, end: Int): Float {
        position = start
        if (position >= end) {
            return java.lang.Float.NaN
        }
        var neg = false
        when (input[position]) {
            '+' -> position++
            '-' -> {
                position++
                neg = true
            }
        }
        // numberStart lies past any sign, so decimalPos counts only characters before the dot.
        val numberStart = position
        var significand = 0L
        var significands = 0
        // zeros not yet folded into the significand, later the decimal exponent
        var digitadj = 0
        // Counts zeros before the first nonzero digit, including those after the dot, e.g. two in
        // "0.05".
        var sigFigUnused = 0
        var sawDot = false
        var decimalPos = 0
        while (position < end) {
            val c = input[position]
            if (c == '0') {
                if (significands == 0) {
                    sigFigUnused++
                } else {
                    digitadj++
                }
            } else if (c in '1'..'9') {
                val totalSigFig = significands + digitadj
                // Zeros held back in digitadj are folded in only when a later nonzero digit
                // follows. So "1200" keeps significand 1 with digitadj 2, while "1205" becomes
                // 1205.
                while (digitadj > 0) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so multiplying by ten cannot
                    // overflow; adding the digit still can, which the sign check below catches.
                    if (significand > 922337203685477580L) {
                        return java.lang.Float.NaN
                    }
                    significand *= 10L
                    digitadj--
                }
                if (significand > 922337203685477580L) {
                    return java.lang.Float.NaN
                }
                significand = significand * 10 + (c - '0')
                significands = totalSigFig + 1
                if (significand < 0L) {
                    return java.lang.Float.NaN
                }
            } else if (c == '.' && !sawDot) {
                decimalPos = position - numberStart
                sawDot = true
            } else {
                break
            }
            position++
        }

        if (sawDot && position == decimalPos + 1) {
            return java.lang.Float.NaN
        }
        // Input made only of zeros, such as "0" or "0.00", yields zero with one significant
        // figure; no digits at all gives NaN.
        if (significands == 0) {
            if (sigFigUnused == 0) {
                return java.lang.Float.NaN
            }
            significands = 1
        }
        // With a dot, the exponent comes from the dot's place: "0.05" gives 1 - 2 - 1 = -2, so 5 *
        // 0.01, and "120.5" gives 3 - 0 - 4 = -1, so 1205 * 0.1.
        if (sawDot) {
            digitadj = decimalPos - sigFigUnused - significands
        }
        if (position < end) {
            val c = input[position]
            if (c == 'E' || c == 'e') {
                position++
                if (position == end) {
                    return java.lang.Float.NaN
                }
                var error = false
                var negativeExponent = false
                when (input[position]) {
                    '+' -> position++
                    '-' -> {
                        position++
                        negativeExponent = true
                    }
                    in '0'..'9' -> {
                    }
                    else -> {
                        // not an exponent, leave the 'e' unconsumed
                        position--
                        error = true
                    }
                }
                if (!error) {
                    val exponentStart = position
                    var exponent = 0
                    while (position < end) {
                        val digit = input[position]
                        if (digit < '0' || digit > '9') {
                            break
                        }
                        if (exponent > 922337203685477580L) {
                            return java.lang.Float.NaN
                        }
                        exponent = exponent * 10 + (digit - '0')
                        position++
                    }
                    if (position == exponentStart) {
                        return java.lang.Float.NaN
                    }
                    // The exponent shifts digitadj: "1.5e3" has digitadj -1 plus 3, giving 15 *
                    // 100 = 1500.
                    if (negativeExponent) {
                        digitadj -= exponent
                    } else {
                        digitadj += exponent
                    }
                }
            }
        }

        // magnitude is the count of digits before the decimal point in normalized form; outside
        // -44..39 the result is NaN instead of infinity or zero.
        val magnitude = significands + digitadj
        if (magnitude > 39 || magnitude < -44) {
            return java.lang.Float.NaN
        }
        // Converting the Long to Float rounds once for significands beyond 24 bits; a zero
        // significand skips scaling entirely.
        var value = significand.toFloat()
        if (significand != 0L) {
            // Positive digitadj is at most 38, because magnitude is at most 39 and significands at
            // least 1, matching the table's last index.
            if (digitadj > 0) {
                value *= powersOfTen[digitadj]
            } else if (digitadj < 0) {
                // Exponents past the table's end are applied in two steps, e.g. -44 becomes
                // 1.0E-20f and then 1.0E-24f.
                if (digitadj < -38) {
                    value *= 1.0E-20f
                    digitadj += 20
                }
                value *= negativePowersOfTen[-digitadj]
            }
        }
        // The sign is applied last, so "-0" gives negative zero.
        if (neg) {
            value = -value
        }
        return value
    }

    companion object {
        /**
         * Index n holds ten to the n for n from 0 to 38; negativePowersOfTen mirrors it with ten
         * to the minus n.
         */
        private val powersOfTen = floatArrayOf(
                1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f,
                100000.0f, 1.0E6f, 1.0E7f, 1.0E8f, 1.0E9f,
                1.0E10f, 1.0E11f, 1.0E12f, 1.0E13f, 1.0E14f,
                1.0E15f, 1.0E16f, 1.0E17f, 1.0E18f, 1.0E19f,
                1.0E20f, 1.0E21f, 1.0E22f, 1.0E23f, 1.0E24f,
                1.0E25f, 1.0E26f, 1.0E27f, 1.0E28f, 1.0E29f,
                1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f, 1.0E34f,
                1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f)

        internal val negativePowersOfTen = floatArrayOf(
                1.0f, 0.1f, 0.01f, 0.001f, 0.0001f,
                1.0E-5f, 1.0E-6f, 1.0E-7f, 1.0E-8f, 1.0E-9f,
                1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f, 1.0E-14f,
                1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f,
                1.0E-20f, 1.0E-21f, 1.0E-22f, 1.0E-23f, 1.0E-24f,
                1.0E-25f, 1.0E-26f, 1.0E-27f, 1.0E-28f, 1.0E-29f,
                1.0E-30f, 1.0E-31f, 1.0E-32f, 1.0E-33f, 1.0E-34f,
                1.0E-35f, 1.0E-36f, 1.0E-37f, 1.0E-38f)
    }
}
