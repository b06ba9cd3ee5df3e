/*
 * Exercises the research table through the repository that the database module's generated factory
 * provides, over a fresh in-memory Room database for each test. Setup assigns that database to the
 * shared AppDatabase.instance before the repository is obtained, and teardown closes and clears
 * it, so no test sees rows left by another. Each call blocks on its Rx result, so the steps run in
 * the order written.
 */
package com.allalor.project.data

import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.allalor.project.core.di.modules.logic.DatabaseModule
import com.allalor.project.core.di.modules.logic.DatabaseModule_ProvideDatabaseRepositoryFactory
import com.allalor.project.data.db.AppDatabase
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The research table through the DatabaseRepository that the database module provides. */
@RunWith(RobolectricTestRunner::class)
class DatabaseRepositoryTest {

    private lateinit var repository: DatabaseBoundary

    @Before
    fun openDatabase() {
        // allowMainThreadQueries lets the blocking calls below run on the test thread; an
        // in-memory database starts empty and disappears once closed.
        AppDatabase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        // The generated factory is called directly with a new module and no component, and its
        // result is cast to the boundary the tests use.
        repository = DatabaseModule_ProvideDatabaseRepositoryFactory.create(DatabaseModule()).get() as DatabaseBoundary
    }

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    @Test
    fun storesAResearchWithItsPulseItemsAndReadsItBack() {
        // Left has two samples and right has one, so the asserts cannot confuse the two sides.
        val left = PulseItems(listOf(SignalSample(1.0, 0.25), SignalSample(2.0, 0.5)))
        val right = PulseItems(listOf(SignalSample(1.5, -0.75)))

        // Going by the asserts below, the flag picks the side: false fills the left items and true
        // fills the right, both on the same last research.
        repository.upsertLastResearchPulseItems(left, false).blockingGet()
        repository.upsertLastResearchPulseItems(right, true).blockingGet()
        // The mark goes to that same research, which already holds both sides.
        repository.updateLastResearchMark(Mark.AT_WORK).blockingGet()
        // a complete research makes the next reading start a new one
        repository.upsertLastResearchPulseItems(left, false).blockingGet()

        // One listed research is expected even though the last research has id 2, so the second
        // row, which has only its left side, is not in this list.
        val researches = repository.selectResearches().blockingGet()
        assertEquals(1, researches.size)
        // The id comes from the listed row, so the first research is read back by key rather than
        // as the last one.
        val stored = repository.selectResearchWithId(researches[0].id).blockingGet()
        assertEquals(left, stored.pulseItemsLeft)
        assertEquals(right, stored.pulseItemsRight)
        assertEquals(Mark.AT_WORK, stored.mark)
        // The last research is a second row, so the left reading after the mark did not overwrite
        // the first research.
        assertEquals(2L, repository.selectLastResearch().blockingGet().id)
    }

    @Test
    fun anAbsentIdGivesEmptyResultSetException() {
        // The database is empty, so the Single fails with Room's EmptyResultSetException instead
        // of emitting, and test() records that error without throwing.
        repository.selectResearchWithId(42).test().assertError(EmptyResultSetException::class.java)
    }
}
