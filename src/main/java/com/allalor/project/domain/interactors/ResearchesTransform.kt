/*
 * Wraps the boundary's conversion of stored researches into research item models as a plain
 * function object, through Kotlin delegation.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.models.ResearchItemModel

class ResearchesTransform(boundary: TransformBoundary) :
    Function1<List<Research>, List<ResearchItemModel>> by boundary::researchesToResearchItemModels
