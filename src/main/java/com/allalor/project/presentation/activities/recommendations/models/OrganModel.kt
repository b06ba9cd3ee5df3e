/*
 * Wraps one OrganItem in an observable model for data binding.
 */
package com.allalor.project.presentation.activities.recommendations.models

import androidx.databinding.BaseObservable
import com.allalor.project.domain.entities.remotes.pulse.OrganItem

class OrganModel(organ: OrganItem) : BaseObservable() {
    val organ: OrganItem

    init {
        this.organ = organ
    }
}
