/*
 * Tells whether a research is only local or uploaded, successfully or not.
 */
package com.allalor.project.presentation.activities.history.entities

enum class ResearchType {
    LOCAL_DATABASE, REMOTE_DATABASE_SUCCESS, REMOTE_DATABASE_FAIL
}
