package com.allalor.project.domain.entities.rx.transformers

import io.reactivex.SingleTransformer

/**
 * Transformer that keeps the item type of the [io.reactivex.Single] it is applied to.
 */
interface SimpleSingleTransformer<T> : SingleTransformer<T, T>
