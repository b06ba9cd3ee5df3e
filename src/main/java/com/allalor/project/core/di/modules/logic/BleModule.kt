/*
 * Declares BleModule as a Dagger module with an empty class body.
 */
package com.allalor.project.core.di.modules.logic

import dagger.Module

@Module
class BleModule
