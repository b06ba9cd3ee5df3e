package com.allalor.project.domain.entities.enums

/**
 * Help screens; value is the row of the help main list that opens the screen (MAIN is the list
 * itself).
 */
enum class HelpScreens(override val value: Int) : ValuedEnum<Int> {
    WHAT_IS_OMNIO(0),
    HOW_MAKE_MEASUREMENT(1),
    HOW_CHOSE_CAMERA(2),
    STATES_DESCRIPTION(3),
    QUESTIONS(4),
    MAIN(5)
}
