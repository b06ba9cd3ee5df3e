/*
 * Mapper contract from domain Promocode to PromocodeModel; PromocodesViewModel takes this
 * interface rather than the implementation.
 */
package com.allalor.project.presentation.activities.promocodes.mappers

import com.allalor.project.domain.entities.remotes.user.Promocode
import com.allalor.project.domain.mappers.Mapper
import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel

interface PromocodeModelMapper : Mapper<Promocode, PromocodeModel>
