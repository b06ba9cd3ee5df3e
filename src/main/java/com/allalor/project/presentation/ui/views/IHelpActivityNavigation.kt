/*
 * Declares a single method that takes an integer index for help fragment replacement.
 */
package com.allalor.project.presentation.ui.views

interface IHelpActivityNavigation {
    fun replaceHelpFragment(index: Int)
}
