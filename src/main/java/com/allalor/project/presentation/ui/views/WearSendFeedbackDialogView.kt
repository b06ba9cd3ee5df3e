/*
 * Declares a single method that receives feedback text as a string.
 */
package com.allalor.project.presentation.ui.views

interface WearSendFeedbackDialogView {
    fun sendWearFeedbackDialogView(feedback: String)
}
