/*
 * Declares SchedulersModule as a Dagger module with an empty class body.
 */
package com.allalor.project.core.di.modules

import dagger.Module

@Module
class SchedulersModule
