/*
 * Implements DatabaseBoundary by handing each call to the research DAO taken from the shared
 * AppDatabase.instance. Plain reads and deletes return the DAO's Single directly, sometimes
 * reshaped with map. Every update is a Single.fromCallable that, on subscription, reads rows with
 * blockingGet, changes one entity and writes it back inside runInTransaction. Several methods act
 * on the last research, meaning the final element of the list select() returns, so they all expect
 * that list to be non-empty.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.db.AppDatabase
import com.allalor.project.data.db.entities.ResearchEntity
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import io.reactivex.Single
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import java.util.Objects
import java.util.concurrent.Callable

class DatabaseRepository : DatabaseBoundary {

    override fun deleteResearchWithId(id: Long): Single<Int> {
        // The null check runs when the method is called, not on subscription, so a missing
        // database throws NullPointerException straight to the caller; the same holds for every
        // method here that returns the DAO's Single directly.
        Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
        return AppDatabase.instance!!.researchDao().deleteWithId(id)
    }

    override fun deleteResearchWithWaveId(waveId: Long): Single<Int> {
        Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
        return AppDatabase.instance!!.researchDao().deleteWithWaveId(waveId)
    }

    override fun deleteResearches(researches: List<Research>): Single<Int> {
        Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
        // Each element must really be a ResearchEntity, otherwise the cast throws
        // ClassCastException before the DAO is reached.
        return AppDatabase.instance!!.researchDao().delete(ArrayList(researches.map { it as ResearchEntity }))
    }

    override fun selectLastResearch(): Single<Research> {
        Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
        // On an empty table last() throws NoSuchElementException inside map, so the Single fails
        // with that error instead of emitting.
        return AppDatabase.instance!!.researchDao().select().map { it.last() }
    }

    override fun selectResearchWithId(id: Long): Single<Research> {
        Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
        return AppDatabase.instance!!.researchDao().selectWithId(id).map { it }
    }

    override fun selectResearches(): Single<MutableList<Research>> {
        Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
        // Copying into an ArrayList turns the DAO's list into the MutableList the boundary
        // promises.
        return AppDatabase.instance!!.researchDao().selectOrderedWithDateTime().map{ ArrayList(it) }
    }

    override fun selectResearchesWithWaveIdNotNull(): Single<MutableList<Research>> {
        Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
        return AppDatabase.instance!!.researchDao().selectWithWaveIdNotNull().map{ ArrayList(it) }
    }

    override fun updateLastResearchMark(mark: Mark): Single<Int> {
        // Inside fromCallable nothing runs until subscription, and a null database or empty table
        // surfaces as an onError rather than a thrown exception.
        return Single.fromCallable {
            Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
            with (AppDatabase.instance!!) {
                // Reading the last row and writing it back happen in one runInTransaction call;
                // the Int returned is whatever updateReplace emits.
                return@fromCallable runInTransaction(Callable {
                    return@Callable with (researchDao()) {
                        select().blockingGet().last().let {
                            it.mark = mark
                            updateReplace(it).blockingGet()
                        }
                    }
                })
            }
        }
    }

    override fun updateLastResearchModel(manufacturer: String, model: String): Single<Int> {
        return Single.fromCallable {
            Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
            with (AppDatabase.instance!!) {
                return@fromCallable runInTransaction(Callable {
                    return@Callable with (researchDao()) {
                        select().blockingGet().last().let {
                            it.manufacturer = manufacturer
                            it.model = model
                            updateReplace(it).blockingGet()
                        }
                    }
                })
            }
        }
    }

    override fun updateLastResearchUserData(userName: String, gender: Gender, age: Int): Single<Int> {
        return Single.fromCallable {
            Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
            with (AppDatabase.instance!!) {
                return@fromCallable runInTransaction(Callable {
                    return@Callable with (researchDao()) {
                        select().blockingGet().last().let {
                            it.fullName = userName
                            it.gender = gender
                            // toByte keeps only the low eight bits, so an age of 300 is stored as
                            // 44 and 200 as -56.
                            it.age = age.toByte()
                            updateReplace(it).blockingGet()
                        }
                    }
                })
            }
        }
    }

    override fun updateResearchWaveId(id: Long, waveId: Long): Single<Int> {
        return Single.fromCallable {
            Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
            with (AppDatabase.instance!!) {
                return@fromCallable runInTransaction(Callable {
                    return@Callable with (researchDao()) {
                        // Targets a row by id rather than the last one; only waveId changes and
                        // the rest of the fetched entity is written back as read.
                        selectWithId(id).blockingGet().let {
                            it.waveId = waveId
                            updateReplace(it).blockingGet()
                        }
                    }
                })
            }
        }
    }

    // Inserts a new research when there is none or the last one is complete, otherwise updates the last one
    override fun upsertLastResearchPulseItems(items: PulseItems, upperLimb: Boolean): Single<Number> {
        return Single.fromCallable {
            Objects.requireNonNull(AppDatabase.instance, "AppDatabase instance is null")
            with (AppDatabase.instance!!) {
                return@fromCallable runInTransaction(Callable {
                    return@Callable with (researchDao()) {
                        select().blockingGet().let {
                            // Complete means both pulse sides and a mark are set; a row with both
                            // sides but no mark still takes the update branch, so a second reading
                            // for the same limb overwrites the earlier one.
                            if ((it.isEmpty()) || (with (it.last()) {
                                        pulseItemsLeft!= null && pulseItemsRight != null && mark != null
                                }))
                                // A fresh entity gets only a UTC timestamp and one pulse side,
                                // upperLimb choosing right over left; the result is whatever
                                // insertReplace emits.
                                ResearchEntity().run {
                                    timestamp = OffsetDateTime.now(ZoneOffset.UTC)
                                    if (upperLimb) pulseItemsRight = items
                                    else pulseItemsLeft = items
                                    insertReplace(this).blockingGet()
                            } else it.last().let {
                                // Example: the last row has left items only and upperLimb is true,
                                // so its timestamp is refreshed, the right side filled in and the
                                // row updated in place.
                                it.timestamp = OffsetDateTime.now(ZoneOffset.UTC)
                                if (upperLimb) it.pulseItemsRight = items
                                else it.pulseItemsLeft = items
                                updateReplace(it).blockingGet()
                            }
                        }
                    }
                })
            }
        }
    }
}
