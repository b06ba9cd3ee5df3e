/*
 * Names the metric strings for the forward and skip actions on each of five welcome steps. The
 * digit in each value is the step number, so FIVES sends welcome_5_forward or welcome_5_skip.
 */
package com.allalor.project.core.metrics.entities.welcome

import com.allalor.project.core.metrics.entities.BaseEvent

enum class WelcomeEvent(override val value: String) : BaseEvent {
    WELCOME_FORWARD_FIRST("welcome_1_forward"),
    WELCOME_SKIP_FIRST("welcome_1_skip"),
    WELCOME_FORWARD_SECOND("welcome_2_forward"),
    WELCOME_SKIP_SECOND("welcome_2_skip"),
    WELCOME_FORWARD_THIRD("welcome_3_forward"),
    WELCOME_SKIP_THIRD("welcome_3_skip"),
    WELCOME_FORWARD_FOURTH("welcome_4_forward"),
    WELCOME_SKIP_FOURTH("welcome_4_skip"),
    WELCOME_FORWARD_FIVES("welcome_5_forward"),
    WELCOME_SKIP_FIVES("welcome_5_skip"),
}
