/*
 * Discards an Int result, such as a row count, yielding Unit.
 */
package com.allalor.project.domain.usecases

import io.reactivex.functions.Function

object DropIntResultFunction : Function<Int, Unit> { override fun apply(it: Int) = Unit }
