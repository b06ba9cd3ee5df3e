package com.allalor.project.core.support.extensions

import io.reactivex.functions.Action

/**
 *  Действие, скрывающее индикатор загрузки: вызывает progressFunc с false
 *
 *  @param progressFunc - функция отображения загрузки
 */

class SingleProgressAction(private val progressFunc: (Boolean) -> Unit) : Action {
    /**
     * Always passes false, so this action only ever hides the indicator.
     */
    override fun run() = progressFunc.invoke(false)
}
