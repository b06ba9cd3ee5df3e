/*
 * Keeps only organ items whose state is not NORMAL and whose symptom list is non-null and
 * non-empty.
 */
package com.allalor.project.presentation.activities.symptoms.views

import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.domain.entities.remotes.pulse.OrganItem

internal object HasSymptomsPredicate : (OrganItem) -> Boolean {

    override fun invoke(it: OrganItem): Boolean {
        return it.state != OrganState.NORMAL && !it.symptoms.isNullOrEmpty()
    }
}
