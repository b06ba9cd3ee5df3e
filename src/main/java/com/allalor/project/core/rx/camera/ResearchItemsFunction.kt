/*
 * Casts the input to a list of nullable CalcResult and converts it into research item models
 * through the use case's transformBoundary.
 */
package com.allalor.project.core.rx.camera

import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.interactors.GetUserResearchesInteractor
import com.allalor.project.domain.interactors.GetUserResearchesUseCase
import io.reactivex.functions.Function

class ResearchItemsFunction(private val params: GetUserResearchesInteractor.Params,
                            private val guruc: GetUserResearchesUseCase): Function<Any, Any> {
    override fun apply(t: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val calcResults = t as List<CalcResult?>

        // The SOUND flavour variant selects the sound-specific conversion; every other variant
        // uses the general one.
        return if (params.flavoursVariant == FlavorsVariant.SOUND) {
            guruc.transformBoundary.calcResultsToResearchItemModelsForSound(calcResults)
        } else {
            guruc.transformBoundary.calcResultsToResearchItemModels(calcResults)
        }
    }
}
