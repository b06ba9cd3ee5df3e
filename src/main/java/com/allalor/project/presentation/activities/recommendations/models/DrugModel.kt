/*
 * Holds a drug's display title, original title and description with an optional Context as a data
 * binding model whose fields are fixed after construction.
 */
package com.allalor.project.presentation.activities.recommendations.models

import android.content.Context
import androidx.databinding.BaseObservable

class DrugModel(title: String, titleOriginal: String, description: String, context: Context?) : BaseObservable() {
    val title: String
    val titleOriginal: String
    val description: String
    val context: Context?

    init {
        this.title = title
        this.titleOriginal = titleOriginal
        this.description = description
        this.context = context
    }
}
