/*
 * Declares a single method that starts a measurement given an integer index.
 */
package com.allalor.project.presentation.ui.views

interface IHelpStartMeasurementView {
    fun startMeasurement(index: Int)
}
