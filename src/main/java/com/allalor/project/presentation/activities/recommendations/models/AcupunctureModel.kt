/*
 * Holds an acupuncture entry's display title, original title and code plus an optional Context as
 * a data binding model whose fields are set once in init.
 */
package com.allalor.project.presentation.activities.recommendations.models

import android.content.Context
import androidx.databinding.BaseObservable

class AcupunctureModel(title: String, titleOriginal: String, code: String, context: Context?) :
    BaseObservable() {
    val title: String
    val titleOriginal: String
    val code: String
    val context: Context?

    init {
        this.title = title
        this.titleOriginal = titleOriginal
        this.code = code
        this.context = context
    }
}
