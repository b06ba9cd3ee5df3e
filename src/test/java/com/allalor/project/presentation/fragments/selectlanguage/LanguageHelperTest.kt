package com.allalor.project.presentation.fragments.selectlanguage

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Which language the pickers mark: the saved pref_locale over the screen's default, and English
 * for a code the list does not have.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun marked() = createAdapter(context, { _, _ -> }, "en").originalDataSource
        .filter { it!!.checked.get() }.map { it!!.code }

    @Test
    fun savedLanguageWinsOverTheDefaultAndAnUnlistedCodeGivesEnglish() {
        assertEquals(listOf("en"), marked())
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_locale", "ru").commit()
        assertEquals(listOf("ru"), marked())
        assertEquals("en", getModelByCode(context, "xx")!!.code)
    }
}
