/*
 * Extends the result-screen contract with sending a Feedback value for yin-yang results.
 */
package com.allalor.project.presentation.ui.views

import com.allalor.project.domain.entities.remotes.pulse.Feedback

interface YinYangView: BaseResultView {

    fun sendYinYangFeedback(feedback: Feedback)

}
