/*
 * Declares two-way conversion between the domain User and its server form, RemoteUser.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteUser
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.mappers.Mapper

interface RemoteUserMapper: Mapper<User, RemoteUser>
