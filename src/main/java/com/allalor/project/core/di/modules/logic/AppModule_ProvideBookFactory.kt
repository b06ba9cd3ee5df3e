/*
 * Supplies the default Paper book whenever the dependency is requested.
 */
package com.allalor.project.core.di.modules.logic

import io.paperdb.Book
import io.paperdb.Paper

import javax.inject.Provider

class AppModule_ProvideBookFactory(val module: AppModule) : Provider<Book> {
    override fun get(): Book = Paper.book()
}
