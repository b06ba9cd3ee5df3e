/*
 * Fixes the generic Mapper to domain ResearchItemModel and presentation ResearchModel, so callers
 * can depend on this narrower type.
 */
package com.allalor.project.presentation.activities.history.mappers

import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.mappers.Mapper
import com.allalor.project.presentation.activities.history.models.ResearchModel

interface ResearchModelMapper : Mapper<ResearchItemModel, ResearchModel>
