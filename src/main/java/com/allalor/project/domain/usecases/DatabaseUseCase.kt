package com.allalor.project.domain.usecases

import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.models.MeasurementItemModel
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

/**
 * Holds one SimpleSingleTransformer per result type because each transformer is typed to exactly
 * one emitted value: measurement lists, Unit, Int or Research.
 */
class DatabaseUseCase(
    val databaseBoundary: DatabaseBoundary,
    val measurementItemModelsTransformer: SimpleSingleTransformer<List<MeasurementItemModel>>,
    val unitTransformer: SimpleSingleTransformer<Unit>,
    val intTransformer: SimpleSingleTransformer<Int>,
    val researchTransformer: SimpleSingleTransformer<Research>
)
