package com.allalor.project.data

import android.content.Context

import com.allalor.project.data.repositories.CacheRepository

/**
 * Reads the cache from places that have a Context but no injected CacheRepository.
 */
object CacheHelper {

    @JvmStatic
    fun readData(key: String, context: Context): String = CacheRepository(context).readData(key)
}
