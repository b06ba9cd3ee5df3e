/*
 * Declares Rx Single access to locally stored Research rows. Some operations act on the last
 * research without an id, while others target one by local id or by wave id. Updates and deletes
 * yield an Int, and the upsert yields a Number.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import io.reactivex.Single

interface DatabaseBoundary {

    fun upsertLastResearchPulseItems(pulseItems: PulseItems, unpresent: Boolean): Single<Number>
    fun selectResearchWithId(localId: Long): Single<Research>
    fun selectLastResearch(): Single<Research>
    fun selectResearchesWithWaveIdNotNull(): Single<MutableList<Research>>
    fun updateLastResearchUserData(name: String, gender: Gender, age: Int): Single<Int>
    fun updateLastResearchModel(model: String, brand: String): Single<Int>
    /**
     * Links a local row to a wave id, the key that selectResearchesWithWaveIdNotNull and
     * deleteResearchWithWaveId use.
     */
    fun updateResearchWaveId(localId: Long, waveId: Long): Single<Int>
    fun updateLastResearchMark(mark: Mark): Single<Int>
    fun deleteResearchWithWaveId(waveId: Long): Single<Int>
    fun deleteResearchWithId(localId: Long): Single<Int>
    fun selectResearches(): Single<MutableList<Research>>
    fun deleteResearches(researches: List<Research>): Single<Int>

}
