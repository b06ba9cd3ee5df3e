/*
 * Declares two-way conversion between the domain Subscription and its server form,
 * RemoteSubscription.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteSubscription
import com.allalor.project.domain.entities.remotes.user.Subscription
import com.allalor.project.domain.mappers.Mapper

interface RemoteSubscriptionMapper: Mapper<Subscription, RemoteSubscription>
