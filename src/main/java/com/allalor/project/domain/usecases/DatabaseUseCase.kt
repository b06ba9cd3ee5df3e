/*
 * Runs database updates on the last research as one Single. The mark is written first, and the
 * manufacturer and model are written only after that update succeeds. The Int from the second
 * update is dropped to Unit before the shared unit transformer is applied, so callers learn only
 * whether both updates finished. If the first update fails, the second never runs.
 */
package com.allalor.project.domain.usecases

import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.models.MeasurementItemModel
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import io.reactivex.Single

class DatabaseUseCase(
    val databaseBoundary: DatabaseBoundary,
    val measurementItemModelsTransformer: SimpleSingleTransformer<List<MeasurementItemModel>>,
    val unitTransformer: SimpleSingleTransformer<Unit>,
    val intTransformer: SimpleSingleTransformer<Int>,
    val researchTransformer: SimpleSingleTransformer<Research>
) {

    /**
     * Sets the mark of the last research, then its device manufacturer and model.
     */
    fun updateLastResearchMark(mark: Mark, manufacturer: String, model: String): Single<Unit> =
        databaseBoundary.updateLastResearchMark(mark)
            .flatMap { databaseBoundary.updateLastResearchModel(manufacturer, model) }
            .map(DropIntResultFunction)
            .compose(unitTransformer)
}
