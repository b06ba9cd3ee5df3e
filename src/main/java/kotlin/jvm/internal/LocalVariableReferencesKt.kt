/*
 * Converts Compose bitmap types and configs to their Android counterparts and throws for cases it
 * cannot handle.
 */
package kotlin.jvm.internal

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig

internal fun notSupportedError(): Nothing {
    throw UnsupportedOperationException("Not supported for local property reference.")
}

fun ImageBitmap.asAndroidBitmap(): Bitmap {
    // Only the Android-backed implementation holds a platform bitmap to return.
    if (this !is AndroidImageBitmap) {
        throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
    }
    return bitmap
}

/**
 * Branches are checked in order, and anything unmatched falls back to ARGB_8888.
 */
fun ImageBitmapConfig.toBitmapConfig(): Bitmap.Config = when {
    this == ImageBitmapConfig.Argb8888 -> Bitmap.Config.ARGB_8888
    this == ImageBitmapConfig.Alpha8 -> Bitmap.Config.ALPHA_8
    this == ImageBitmapConfig.Rgb565 -> Bitmap.Config.RGB_565
    // F16 and Gpu map to their own configs only on API 26 (O) or later; on older devices they fall
    // through to ARGB_8888.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        this == ImageBitmapConfig.F16 -> Bitmap.Config.RGBA_F16
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        this == ImageBitmapConfig.Gpu -> Bitmap.Config.HARDWARE
    else -> Bitmap.Config.ARGB_8888
}
