/*
 * Describes one selectable language by its display name, code and flag resource, and keeps its
 * checked state observable for data binding.
 */
package com.allalor.project.core.models

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

import java.io.Serializable

data class LanguageModel(
    val name: String,
    val code: String,
    val flagRes: Int
) : BaseObservable(), Serializable {
    /**
     * This property is declared in the class body, so equals, hashCode and copy ignore it, and a
     * copy always starts unchecked.
     */
    var checked: ObservableBoolean = ObservableBoolean(false)

    fun reset() {
        checked.set(false)
    }

    fun select() {
        checked.set(true)
    }

    fun toggle() {
        checked.set(!checked.get())
    }
}
