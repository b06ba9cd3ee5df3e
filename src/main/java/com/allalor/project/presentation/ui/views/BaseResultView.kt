/*
 * Contract for result screens: any implementer must be able to restart analysis.
 */
package com.allalor.project.presentation.ui.views

interface BaseResultView {

    fun restartAnalysis()

}
