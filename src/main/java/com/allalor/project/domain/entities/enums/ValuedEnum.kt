package com.allalor.project.domain.entities.enums

import java.io.Serializable

/**
 * `ValuedEnum` — это абстрактное перечисление со значениями.
 *
 * @property [value] значение объекта перечисления.
 *
 */
interface ValuedEnum<T> : Serializable {

    /**
     * The constant's value of type T, kept separate from its name.
     */
    val value: T

}
