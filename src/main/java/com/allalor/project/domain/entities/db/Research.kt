package com.allalor.project.domain.entities.db

import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.remotes.pulse.PulseItems

import org.threeten.bp.OffsetDateTime

/**
 * A locally stored research: the pulse of both hands, the photos, the device and the user data
 * given for it. waveId is set once the server has stored the research.
 */
interface Research {
    val id: Long
    var pulseItemsLeft: PulseItems?
    var pulseItemsRight: PulseItems?
    var mark: Mark?
    var waveId: Long?
    var photoPathLeft: String?
    var photoPathRight: String?
    var photoPathTongue: String?
    var manufacturer: String?
    var model: String?
    var timestamp: OffsetDateTime?
    var age: Byte?
    var fullName: String?
    var gender: Gender?
}
