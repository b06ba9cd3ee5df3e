/*
 * States RemoteModel picks; CODE marks a non-remote entry before any other check.
 */
package com.allalor.project.presentation.activities.recommendations.entities

enum class RemoteType {
    OK,
    UNKNOWN_TARIFF,
    UNKNOWN_READY,
    UNKNOWN_ZERO,
    CODE
}
