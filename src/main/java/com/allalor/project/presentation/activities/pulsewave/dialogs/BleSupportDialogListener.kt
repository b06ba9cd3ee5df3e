/*
 * Lets the hosting activity receive dialog actions as a type and option pair.
 */
package com.allalor.project.presentation.activities.pulsewave.dialogs

interface BleSupportDialogListener {
    fun onDialogAction(firstOption: Int, secondOption: Int)
}
