package com.allalor.project.data.db.entities

import java.io.Serializable

/**
 * Common serializable base type for database entities handled by the DAOs.
 */
abstract class BaseEntity: Serializable
