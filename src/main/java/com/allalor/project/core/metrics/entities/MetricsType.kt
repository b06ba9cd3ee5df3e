/*
 * Lists analytics areas such as start, signup, measure and subscription. The enum carries no
 * values of its own.
 */
package com.allalor.project.core.metrics.entities

enum class MetricsType {
    SYSTEM,
    START,
    SIGNUP,
    RESTORE,
    AUTH,
    MEASURE,
    RESULT,
    HISTORY,
    PROFILE,
    SUBSCRIPTION,
    SETTINGS,
    ERROR,
    SUPPORT,
    SIGNOUT
}
