/*
 * Holds the user-related dependencies: the server, user and cache boundaries, the transform
 * boundary, and one transformer per result type. The class body is empty. UserUseCaseLambda1 reads
 * its transformBoundary to turn a payment list into payment item models.
 */
package com.allalor.project.domain.usecases

import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.models.PaymentItemModel
import com.allalor.project.domain.entities.models.SubscriptionModel
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

class UserUseCase(
    val serverBoundary: ServerBoundary,
    val userBoundary: UserBoundary,
    val cacheBoundary: CacheBoundary,
    val transformBoundary: TransformBoundary,
    val unitTransformer: SimpleSingleTransformer<Unit>,
    val userTransformer: SimpleSingleTransformer<User>,
    val paymentTransformer: SimpleSingleTransformer<Payment>,
    val subscriptionPaymentsTransformer: SimpleSingleTransformer<Pair<SubscriptionModel, List<PaymentItemModel>>>
)
