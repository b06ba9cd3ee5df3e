/*
 * Declares two no-argument actions that a results view must implement.
 */
package com.allalor.project.presentation.activities.results.views

interface BaseResultsView {
    fun sendAnalysisForced()
    fun restartAnalysis()
}
