package com.allalor.project.domain.usecases

import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.models.MeasurementItemModel
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

/**
 * Each transformer is typed to one result shape, so paired results such as User with CalcResult,
 * or PulseWave with CalcResult, each need their own instance next to the single-value ones.
 */
class PulseUseCase(
    val serverBoundary: ServerBoundary,
    val databaseBoundary: DatabaseBoundary,
    val userBoundary: UserBoundary,
    val transformBoundary: TransformBoundary,
    val calcResultTransformer: SimpleSingleTransformer<CalcResult>,
    val userCalcResultTransformer: SimpleSingleTransformer<Pair<User, CalcResult>>,
    val userResearchItemModelsTransformer: SimpleSingleTransformer<Pair<User, List<ResearchItemModel>>>,
    val unitTransformer: SimpleSingleTransformer<Unit>,
    val intTransformer: SimpleSingleTransformer<Int>,
    val measurementItemModelsTransformer: SimpleSingleTransformer<List<MeasurementItemModel>>,
    val pulseWaveTransformer: SimpleSingleTransformer<PulseWave>,
    val pulseWaveCalcResultTransformer: SimpleSingleTransformer<Pair<PulseWave, CalcResult>>
)
