/*
 * Like the Int variant, but discards any Number, yielding Unit.
 */
package com.allalor.project.domain.usecases

import io.reactivex.functions.Function

object DropNumberResultFunction : Function<Number, Unit> { override fun apply(it: Number) = Unit }
