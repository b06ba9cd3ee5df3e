/*
 * Declares two-way conversion between the domain Tariff and its server form, RemoteTariff.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteTariff
import com.allalor.project.domain.entities.remotes.user.Tariff
import com.allalor.project.domain.mappers.Mapper

interface RemoteTariffMapper: Mapper<Tariff, RemoteTariff>
