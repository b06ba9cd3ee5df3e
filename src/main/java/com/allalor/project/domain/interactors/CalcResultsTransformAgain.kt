/*
 * Delegates to the same boundary conversion as CalcResultsTransform, exposing calc results to
 * research item models as a separate function type.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.CalcResult

class CalcResultsTransformAgain(boundary: TransformBoundary) :
    Function1<List<CalcResult>, List<ResearchItemModel>> by
    boundary::calcResultsToResearchItemModels
