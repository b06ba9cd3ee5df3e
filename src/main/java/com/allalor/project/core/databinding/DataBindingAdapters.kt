/*
 * Helpers that load an image view's drawable through Glide and set a text view's text from
 * resource ids, exposed through @JvmStatic so they can be called without an instance.
 */
package com.allalor.project.core.databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide

object DataBindingAdapters {
    @JvmStatic
    fun setImageFromResource(imageView: AppCompatImageView, resId: Int) {
        Glide.with(imageView.context).asDrawable().load(resId)
                .into(imageView)
    }

    @JvmStatic
    fun setTextFromResource(textView: AppCompatTextView, resId: Int) {
        val context = textView.context
        val resourceEntryName = resId.toString()
        val id = context.resources.getIdentifier(resourceEntryName, "string", context.packageName)
        // Text is set only when getIdentifier finds a string entry named after resId's decimal
        // digits; a result of 0 leaves the text unchanged.
        if (id != 0) {
            textView.text = context.getText(resId)
        }
    }
}
