/*
 * Writes the user's currency, full name and role into the cache boundary, then passes the same
 * User object on unchanged.
 */
package com.allalor.project.core.rx.camera

import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetUserUseCase
import io.reactivex.functions.Function

class UserCacheFunction(private val guuc: GetUserUseCase): Function<Any, Any> {
    override fun apply(t: Any): Any {
        val user = t as User
        guuc.cacheBoundary.writeCurrency(user.currency)
        // A null full name is cached as an empty string.
        guuc.cacheBoundary.writeUserName(user.fullName.orEmpty())
        guuc.cacheBoundary.writeUserRole(user.userRole)

        return user
    }
}
