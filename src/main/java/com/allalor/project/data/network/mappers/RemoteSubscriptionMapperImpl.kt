/*
 * Converts a subscription between its server form and its domain form. Only the subscription type
 * is transformed, through the injected RemoteSubscriptionTypeMapper, which matches enum entries by
 * name. Every other value is passed across unchanged: the dates, the expiry flag, the prolong
 * step, the remaining and total counts for each service, and the price lists.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteSubscription
import com.allalor.project.domain.entities.remotes.user.Subscription

class RemoteSubscriptionMapperImpl(

    private val mapper: RemoteSubscriptionTypeMapper

): RemoteSubscriptionMapper {

    override fun mapToInput(output: RemoteSubscription): Subscription {

        // Twenty-four positional arguments must follow the Subscription constructor order exactly.
        // When you add a field, add it in the same place here and in mapToOutput.
        return Subscription(

            mapper.mapToInput(output.subscriptionType),
            output.startDateTime,
            output.endDateTime,
            output.isExpired,
            output.prolongStep,
            output.measurementsLeft,
            output.recommendationsLeft,
            output.risksLeft,
            output.acupunctureLeft,
            output.drugsLeft,
            output.reportsLeft,
            output.herbalLeft,
            output.measurementsCount,
            output.risksCount,
            output.acupunctureCount,
            output.drugsCount,
            output.reportsCount,
            output.herbalCount,
            output.subscriptionPrices,
            output.measurementPrices,
            output.acupuncturePrices,
            output.drugsPrices,
            output.reportsPrices,
            output.herbalPrices)
    }

    override fun mapToOutput(input: Subscription): RemoteSubscription {

        // This mirrors mapToInput. Keep both argument lists in the same order.
        return RemoteSubscription(

            mapper.mapToOutput(input.subscriptionType),
            input.startDateTime,
            input.endDateTime,
            input.isExpired,
            input.prolongStep,
            input.measurementsLeft,
            input.recommendationsLeft,
            input.risksLeft,
            input.acupunctureLeft,
            input.drugsLeft,
            input.reportsLeft,
            input.herbalLeft,
            input.measurementsCount,
            input.risksCount,
            input.acupunctureCount,
            input.drugsCount,
            input.reportsCount,
            input.herbalCount,
            input.subscriptionPrices,
            input.measurementPrices,
            input.acupuncturePrices,
            input.drugsPrices,
            input.reportsPrices,
            input.herbalPrices)
    }
}
