package com.allalor.project.core.di.modules.logic

import com.dorvibex.rxpaper2.RxPaperBook

import javax.inject.Provider

class CacheModule_ProvideRxPaperBookFactory(val module: CacheModule) : Provider<RxPaperBook> {

    /**
     * Uses RxPaper's default book; module state does not affect the result.
     */
    override fun get(): RxPaperBook {
        // Throws IllegalStateException if RxPaper has not been initialized
        return RxPaperBook.with()
    }
}
