/*
 * Keys for the language screen: showing it, picking Russian, English or Chinese, and moving
 * forward.
 */
package com.allalor.project.core.metrics.entities.start

import com.allalor.project.core.metrics.entities.BaseEvent

enum class StartLanguageEvent(override val value: String) :BaseEvent {
    SHOW("language"),
    RUSSIAN("language_russian"),
    ENGLISH("language_english"),
    CHINESE("language_chinese"),
    FORWARD("language_forward")
}
