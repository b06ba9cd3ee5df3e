/*
 * An image view that passes 0 as its default style attribute and adds no behavior.
 */
package com.allalor.project.yyview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class YYView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0)
