/*
 * Declares TransformModule as an empty class with no members or annotations.
 */
package com.allalor.project.core.di.modules.logic

class TransformModule
