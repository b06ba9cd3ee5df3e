package com.allalor.project.core.rx.transformers

import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import dagger.internal.Factory

/**
 * Builds a new AsyncSingleTransformer on every get(); create() takes the item type from the
 * provider slot it fills.
 */
class AsyncSingleTransformer_Factory<T> : Factory<SimpleSingleTransformer<T>> {

    override fun get(): SimpleSingleTransformer<T> = AsyncSingleTransformer()

    companion object {
        @JvmStatic
        fun <T> create(): AsyncSingleTransformer_Factory<T> = AsyncSingleTransformer_Factory()
    }
}
