package com.allalor.project.presentation.ui.components

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

// This custom WebView class provides custom locale (language) of web page to avoid it according to an overall locale of the app
class AppWebView(context: Context, attrs: AttributeSet?) : WebView(context.createConfigurationContext(Configuration()), attrs, 0, 0) {
}
