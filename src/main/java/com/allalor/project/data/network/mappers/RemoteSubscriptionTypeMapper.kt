/*
 * Declares two-way conversion between the domain SubscriptionType and the server
 * RemoteSubscriptionType.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.enums.RemoteSubscriptionType
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.mappers.Mapper

interface RemoteSubscriptionTypeMapper: Mapper<SubscriptionType, RemoteSubscriptionType>
