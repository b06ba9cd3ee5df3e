/*
 * Converts a tariff between its server form and its domain form. The subscription type passes
 * through RemoteSubscriptionTypeMapper by entry name. The currency, the counts for each service,
 * the prices and the discount prices are copied unchanged. Both directions use the same seventeen
 * fields in the same order.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteTariff
import com.allalor.project.domain.entities.remotes.user.Tariff

class RemoteTariffMapperImpl(

    private val mapper: RemoteSubscriptionTypeMapper

): RemoteTariffMapper {

    override fun mapToInput(output: RemoteTariff): Tariff {

        // Arguments are positional and must follow the Tariff constructor order. The subscription
        // type sits eighth, between herbalCount and subscriptionPrices.
        return Tariff(

            output.currency,
            output.measurementsCount,
            output.risksCount,
            output.acupunctureCount,
            output.drugsCount,
            output.reportsCount,
            output.herbalCount,
            mapper.mapToInput(output.subscriptionType),
            output.subscriptionPrices,
            output.measurementPrices,
            output.risksPrices,
            output.acupuncturePrices,
            output.drugsPrices,
            output.reportsPrices,
            output.herbalPrices,
            output.subscriptionDiscountPrices,
            output.measurementDiscountPrices)
    }

    override fun mapToOutput(input: Tariff): RemoteTariff {

        val subscriptionType  =
                mapper.mapToOutput(input.subscriptionType)

        // Arguments are positional and must follow the RemoteTariff constructor order. Keep this
        // list aligned with mapToInput when adding fields.
        return RemoteTariff(

            input.currency,
            input.measurementsCount,
            input.risksCount,
            input.acupunctureCount,
            input.drugsCount,
            input.reportsCount,
            input.herbalCount,
            mapper.mapToOutput(input.subscriptionType),
            input.subscriptionPrices,
            input.measurementPrices,
            input.risksPrices,
            input.acupuncturePrices,
            input.drugsPrices,
            input.reportsPrices,
            input.herbalPrices,
            input.subscriptionDiscountPrices,
            input.measurementDiscountPrices)
    }
}
