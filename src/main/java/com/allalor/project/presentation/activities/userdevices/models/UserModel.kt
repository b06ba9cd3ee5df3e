/*
 * Holds the user's editable profile values for data binding. Equality and hashing are written by
 * hand over email, age, full name and gender.
 */
package com.allalor.project.presentation.activities.userdevices.models

import androidx.databinding.BaseObservable
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.UserRole

data class UserModel (
    val email: String?,
    var age: String?,
    var fullName: String?,
    var gender: Gender,
    var role: UserRole
) : BaseObservable() {

    // role is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly the same class can match, so null or a subclass instance is
        // unequal.
        if (javaClass != other?.javaClass) return false

        other as UserModel

        if (email != other.email) return false
        if (age != other.age) return false
        if (fullName != other.fullName) return false

        return gender == other.gender
    }

    override fun hashCode(): Int {
        // A null email hashes as 0, and Kotlin's nullable hashCode also gives 0 for a null age or
        // name. Models that are equal therefore hash alike.
        var result = email?.hashCode() ?: 0
        result = 31 * result + age.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + gender.hashCode()
        return result
    }
}
