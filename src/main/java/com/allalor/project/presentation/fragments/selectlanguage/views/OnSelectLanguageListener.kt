/*
 * Callback an activity implements to receive the language tapped in SelectLanguageFragment.
 */
package com.allalor.project.presentation.fragments.selectlanguage.views

import com.allalor.project.core.models.LanguageModel

fun interface OnSelectLanguageListener {
    fun onSelectLanguage(item: LanguageModel?)
}
