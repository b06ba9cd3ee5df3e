package com.allalor.project.presentation.ui.views

import com.allalor.project.domain.entities.enums.HelpScreens

/**
 * Implemented by the host that swaps in the help fragment at index.
 */
interface IHelpActivityNavigation {
    fun replaceHelpFragment(index: Int)

    /**
     * Back to the list of help screens.
     */
    fun openHelpMainFragment() = replaceHelpFragment(HelpScreens.MAIN.value)
}
