package com.allalor.project.presentation.ui.components

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.card.MaterialCardView

import ru.nlpproject.omnio.R

/**
 * attrs is non-null, so this view can only be inflated from XML.
 */
class ButtonMark(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs, 0) {

    init {
        inflate(context, R.layout.view_button_mark, this)

        // Get our xml attribute values and pass them to the layout elements
        val styledAttrableButton = context.obtainStyledAttributes(attrs, R.styleable.ButtonMark, 0, 0)
        // The finally block recycles the typed array even when a resource lookup below throws.
        try {

            // Attribute indices: 0 - image, 1 - image colour, 2 - text, 3 - text style
            val imageResource = styledAttrableButton.getResourceId(0, -1)
            val imageColor = styledAttrableButton.getResourceId(1, -1)
            val text = styledAttrableButton.getString(2)
            val textStyle = styledAttrableButton.getResourceId(3, -1)

            // Set the ImageView
            with(findViewById<AppCompatImageView>(R.id.img)) {

                //Set the image
                setImageResource(imageResource)

                //Set the image colour
                setColorFilter(
                    ContextCompat.getColor(context, imageColor),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // Set the TextView
            with(findViewById<AppCompatTextView>(R.id.tv)) {

                //Set the text
                this.text = text

                //Set the text appearance
                TextViewCompat.setTextAppearance(findViewById<AppCompatTextView>(R.id.tv), textStyle)
            }

        } finally {
            // Recycle the typed array after reading
            styledAttrableButton.recycle()
        }
    }

}
