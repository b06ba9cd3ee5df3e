/*
 * Copies an organ item's organ, state and symptoms into a presentation model, adding the
 * activity's isManyOrgans flag as it stands at mapping time.
 */
package com.allalor.project.presentation.activities.symptoms.views

import com.allalor.project.domain.entities.remotes.pulse.OrganItem
import com.allalor.project.presentation.OrganItemModel

internal class OrganItemToModelMapper(private val activity: SymptomsActivity) : (OrganItem) -> OrganItemModel {

    override fun invoke(it: OrganItem): OrganItemModel {
        // symptoms!! throws on null, so callers run HasSymptomsPredicate first.
        return OrganItemModel(
            organ = it.organ,
            state = it.state,
            symptomsRecommendations = it.symptoms!!,
            isManyOrgans = activity.isManyOrgans
        )
    }
}
