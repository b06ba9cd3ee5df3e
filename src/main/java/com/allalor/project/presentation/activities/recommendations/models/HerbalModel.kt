/*
 * Pairs a herbal section kind with its optional styled text for data binding; a null description
 * is stored as null.
 */
package com.allalor.project.presentation.activities.recommendations.models

import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import com.allalor.project.presentation.activities.recommendations.entities.HerbalType

class HerbalModel(type: HerbalType, description: SpannableStringBuilder?) : BaseObservable() {
    val type: HerbalType
    val description: SpannableStringBuilder?

    init {
        this.type = type
        this.description = description
    }
}
