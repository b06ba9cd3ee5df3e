/*
 * Declares PlatformModule as a Dagger module; its class body is empty.
 */
package com.allalor.project.core.di.modules

import dagger.Module

@Module
class PlatformModule
