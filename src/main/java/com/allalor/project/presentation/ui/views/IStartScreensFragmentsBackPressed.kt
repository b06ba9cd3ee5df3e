/*
 * Declares a single argument-free method for handling back presses in fragments.
 */
package com.allalor.project.presentation.ui.views

interface IStartScreensFragmentsBackPressed {
    fun onBackPressedFragment()
}
