/*
 * Converts domain research items into the ResearchModel objects shown in history.
 */
package com.allalor.project.presentation.activities.history.mappers

import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.presentation.activities.history.entities.ResearchType
import com.allalor.project.presentation.activities.history.models.ResearchModel

class ResearchModelMapperImpl : ResearchModelMapper {
    override fun mapToInput(output: ResearchModel): ResearchItemModel {
        TODO("Not yet implemented")
    }

    override fun mapToOutput(input: ResearchItemModel): ResearchModel {
        // The when lists every domain Type constant without else, so a new constant breaks
        // compilation here until it is mapped.
        val type = when (input.type) {
            ResearchItemModel.Type.LOCAL_DATABASE -> ResearchType.LOCAL_DATABASE
            ResearchItemModel.Type.REMOTE_DATABASE_FAIL -> ResearchType.REMOTE_DATABASE_FAIL
            ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS -> ResearchType.REMOTE_DATABASE_SUCCESS
        }
        // Arguments are positional in constructor order: aidStatus becomes status, and the other
        // fields keep their names.
        return ResearchModel(input.id, input.dateTime, input.mark, type, input.waveId, input.aidStatus,
                input.isForced, input.userData)
    }
}
