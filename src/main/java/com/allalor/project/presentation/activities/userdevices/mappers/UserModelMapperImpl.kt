/*
 * Converts between the domain User and the editable UserModel. The numeric age becomes text and
 * back, and missing display values are filled with defaults.
 */
package com.allalor.project.presentation.activities.userdevices.mappers

import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.presentation.activities.userdevices.models.UserModel

class UserModelMapperImpl : UserModelMapper {

    /**
     * The model's email is not passed to the User constructor here.
     */
    override fun mapToInput(output: UserModel): User {
        // An empty or non-numeric age, or one outside -128..127 such as "200", becomes null.
        return User(
            age = output.age?.toByteOrNull(),
            fullName = output.fullName,
            gender = output.gender,
            userRole = output.role
        )
    }

    override fun mapToOutput(input: User): UserModel {
        // A null age becomes an empty string, and an age of 25 becomes "25".
        val age = input.age?.toString() ?: ""
        val fullName = input.fullName ?: ""
        // A missing gender falls back to MALE because UserModel.gender is non-null.
        val gender = input.gender ?: Gender.MALE

        return UserModel (
            email = input.email,
            age = age,
            fullName = fullName,
            gender = gender,
            role = input.userRole
        )
    }
}
