/*
 * Holds one selectable entry: a display title, an optional package name and an optional icon,
 * usable in data binding and serializable.
 */
package com.allalor.project.presentation.fragments.selectbank.models

import android.graphics.drawable.Drawable

import androidx.databinding.BaseObservable

import java.io.Serializable

data class BankModel(
    val title: String,
    val packageName: String? = null,
    val icon: Drawable? = null
) : BaseObservable(), Serializable
