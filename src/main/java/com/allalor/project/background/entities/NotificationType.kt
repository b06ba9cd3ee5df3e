/*
 * Enumerates the notification kinds, each with a fixed integer value exposed through ValuedEnum.
 */
package com.allalor.project.background.entities

import com.allalor.project.domain.entities.enums.ValuedEnum

enum class NotificationType(override val value: Int) : ValuedEnum<Int> {
    TEST_DEBUG(0),
    CONDITION_PAUSE(1),
    CONDITION_PROGRESS(2),
    SUBSCRIPTION(3),
    RECOMMENDATIONS(4),
    RECOMMENDATIONS_NEW(5),
}
