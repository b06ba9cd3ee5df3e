/*
 * Reads the stored interface language and turns the lang_options string array, whose entries have
 * the form code:label, into LanguageModel objects with flag drawables. getModelByCode resolves one
 * code against labels in the stored language, while createAdapter builds the whole list in the
 * current resource locale and preselects the stored or given language.
 */
@file:JvmName("LanguageHelper")

package com.allalor.project.presentation.fragments.selectlanguage

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration

import androidx.preference.PreferenceManager

import com.allalor.project.BR
import com.allalor.project.core.models.LanguageModel
import com.allalor.project.presentation.fragments.selectlanguage.adapters.LanguageAdapter

import java.util.Locale

import ru.nlpproject.omnio.R

/**
 * Returns the pref_locale setting, or an empty string when none is stored.
 */
fun getPrefLocale(context: Context): String? {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    return prefs.getString("pref_locale", "")
}

fun getModelByCode(context: Context, code: String): LanguageModel? {
    var result: LanguageModel? = null
    var enModel: LanguageModel? = null
    val prefLocale = getPrefLocale(context)
    val languageConfig = Configuration()
    // Labels are read through a context configured for the stored locale, so they come out in that
    // language and not in the current one.
    languageConfig.locale = Locale(prefLocale!!)
    val stringArray = context.createConfigurationContext(languageConfig)
        .resources.getStringArray(R.array.lang_options)
    stringArray.forEach { string ->
        val pair = string.split(":")
        // Entries that do not split into exactly two parts are ignored.
        if (pair.size == 2) {
            if (pair[0] == code) {
                result = LanguageModel(pair[1], pair[0], getFlagRes(pair[0])!!)
            }
            if (pair[0] == "en") {
                enModel = LanguageModel(pair[1], pair[0], getFlagRes(pair[0])!!)
            }
        }
    }
    // A code with no entry falls back to the English entry, and the result is null only if neither
    // is found.
    return result ?: enModel
}

fun getFlagRes(code: String?): Int? {
    code ?: return null
    if (code.isEmpty()) return null
    // Any other non-empty code, for example fr, gets the English flag.
    return when (code) {
        "en" -> {
            R.drawable.flag_en
        }
        "ru" -> {
            R.drawable.flag_ru
        }
        "zh" -> {
            R.drawable.flag_zh
        }
        else -> R.drawable.flag_en
    }
}

fun createAdapter(context: Context, listener: LanguageAdapter.OnItemClickListener, userLocale : String?): LanguageAdapter {
    val prefLocale = getPrefLocale(context)
    // The stored preference takes priority, and userLocale is used only when that preference is
    // null or empty.
    val localeToSelect = if ( !prefLocale.isNullOrEmpty()) {
        prefLocale
    } else {
        userLocale
    }
    val stringArray = context.resources.getStringArray(R.array.lang_options)
    val list: MutableList<LanguageModel> = ArrayList()
    stringArray.forEach { string ->
        string.split(":").let { pair ->
            if (pair.size == 2) {
                LanguageModel(pair[1], pair[0], getFlagRes(pair[0])!!)
                    .also {
                        if (pair[0] == localeToSelect) {
                            it.select()
                        }
                    }
                    .also {
                        list.add(it)
                    }
            }
        }
    }
    return LanguageAdapter(
        context,
        list,
        BR.model,
        R.layout.row_language,
        57,
        listener
    )
}
