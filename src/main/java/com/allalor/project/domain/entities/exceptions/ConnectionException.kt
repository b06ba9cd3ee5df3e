package com.allalor.project.domain.entities.exceptions

import com.allalor.project.domain.entities.remotes.error.ErrorDetails

/**
 * Класс исключения `ConnectionException` может возникнуть, когда возникает проблема с инициализацией сетевого соединения.
 *
 * @property [code] описывает код ошибки.
 * @property [errorDetails] содержит подробное описание ошибки.
 *
 */
class ConnectionException(val code: Int, val errorDetails: ErrorDetails) : Throwable(errorDetails.message)
