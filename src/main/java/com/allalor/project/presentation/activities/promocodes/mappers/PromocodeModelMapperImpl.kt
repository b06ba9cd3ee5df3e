/*
 * Builds a PromocodeModel from a domain Promocode, deriving one status from its two flags and
 * picking which timestamp to show.
 */
package com.allalor.project.presentation.activities.promocodes.mappers

import com.allalor.project.domain.entities.remotes.user.Promocode
import com.allalor.project.presentation.activities.promocodes.entities.PromocodeStatus
import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel

class PromocodeModelMapperImpl : PromocodeModelMapper {

    override fun mapToInput(output: PromocodeModel): Promocode {
        TODO("Not yet implemented")
    }

    override fun mapToOutput(input: Promocode): PromocodeModel {
        // Used wins over expired: a code that is both used and expired becomes USED, and only when
        // neither flag is set is it ACTIVE.
        val status =
            if (input.isUsed) PromocodeStatus.USED
            else if (input.isExpired) PromocodeStatus.EXPIRED
            else PromocodeStatus.ACTIVE

        // Expiry is creationTime plus validity in days, e.g. validity 30 gives a moment 30 days
        // after creation.
        return PromocodeModel(
            code = input.code,
            type = input.promocodeType,
            status = status,
            dateTime = if (status == PromocodeStatus.USED) input.usingTime else input.activationTime,
            value = input.value.toInt(),
            expiredDateTime = input.creationTime.plusDays(input.validity.toLong()))
    }
}
