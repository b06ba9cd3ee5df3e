/*
 * One constant carrying the key for the user's exit from the side menu.
 */
package com.allalor.project.core.metrics.entities.signout

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SignoutEvent(override val value: String) :BaseEvent {
    SUCCESS("side_menu_user_exit"),
}
