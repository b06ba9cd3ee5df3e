/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package com.allalor.project.core.di.modules.logic

class DatabaseModule
