/*
 * Stand-in for the Balloon library (com.github.skydoves:balloon), which no registry here serves:
 * the enums and size constant its callers in this project name, not the library's code.
 */
package com.skydoves.balloon

/** The side of the balloon its arrow stands on. */
enum class ArrowOrientation { BOTTOM, TOP, LEFT, RIGHT }

/** What the arrow is aligned to (the callers built against the older releases name it so). */
enum class ArrowConstraints { ALIGN_ANCHOR }

/** What the arrow is aligned to (the callers built against the newer releases name it so). */
enum class ArrowPositionRules { ALIGN_BALLOON, ALIGN_ANCHOR }

/** How the balloon appears and goes. */
enum class BalloonAnimation { FADE }

object BalloonSizeSpec {
    /** A size that wraps the balloon's content. */
    const val WRAP: Int = Int.MIN_VALUE
}
