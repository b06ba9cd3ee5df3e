package com.allalor.project.domain.entities.exceptions

import java.io.IOException

/**
 * Данное исключение вызывается каждый раз, когда пользователь пытается получить доступ к интернету, но соединение не установлено.
 */
class NoInternetConnectionException : IOException("No internet connection") {
}
