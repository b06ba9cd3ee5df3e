/*
 * Declares user profile calls, each yielding the resulting User. purchaseMeasurements here takes a
 * non-null PurchaseExtra.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.remotes.user.PurchaseExtra
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.domain.entities.remotes.user.User
import io.reactivex.Single

interface UserBoundary {

    fun purchaseMeasurements(purchaseExtra: PurchaseExtra): Single<User>
    fun resumeSubscription(resumeSubscription: ResumeSubscription): Single<User>
    fun updateUser(user: User): Single<User>
    fun getUser(): Single<User>

}
