/*
 * Fixes the generic Mapper to convert between the domain User entity and the presentation
 * UserModel.
 */
package com.allalor.project.presentation.activities.userdevices.mappers

import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.mappers.Mapper
import com.allalor.project.presentation.activities.userdevices.models.UserModel

interface UserModelMapper : Mapper<User, UserModel>
