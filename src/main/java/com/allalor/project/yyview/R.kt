/*
 * Reports whether a span style sets a font family, style or weight.
 */
package com.allalor.project.yyview

import androidx.compose.ui.text.SpanStyle

fun SpanStyle.hasFontAttributes(): Boolean =
    fontFamily != null || fontStyle != null || fontWeight != null
