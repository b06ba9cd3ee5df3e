/*
 * Records a photo path on the last research: when called, it loads all rows, sets the left-hand,
 * right-hand or tongue path on the last one according to type, and writes it back with
 * updateReplace inside runInTransaction, returning that call's result.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.db.AppDatabase
import com.allalor.project.domain.entities.enums.PhotoType
import java.util.Objects
import java.util.concurrent.Callable

class PhotoPathUpdate(private val type: PhotoType, private val path: String) : Callable<Any> {

    override fun call(): Any {
        Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
        with (AppDatabase.instance!!) {
            return runInTransaction(Callable {
                return@Callable with (researchDao()) {
                    // An empty table makes last() throw NoSuchElementException out of call; a type
                    // matching none of the three branches leaves the row unchanged but still
                    // rewrites it.
                    select().blockingGet().last().let {
                        when (type) {
                            PhotoType.LHAND -> it.photoPathLeft = this@PhotoPathUpdate.path
                            PhotoType.RHAND -> it.photoPathRight = this@PhotoPathUpdate.path
                            PhotoType.TONGUE -> it.photoPathTongue = this@PhotoPathUpdate.path
                            else -> {}
                        }
                        updateReplace(it).blockingGet()
                    }
                }
            })
        }
    }
}
