/*
 * Wraps the boundary's sound-specific conversion of calc results into research item models as a
 * plain function object, through Kotlin delegation.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.CalcResult

class CalcResultsForSoundTransform(boundary: TransformBoundary) :
    Function1<List<CalcResult>, List<ResearchItemModel>> by
    boundary::calcResultsToResearchItemModelsForSound
