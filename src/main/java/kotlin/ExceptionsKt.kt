/*
 * Adds a suppressed-exception helper and computes where a text selection handle is drawn.
 */
package kotlin

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import kotlin.internal.IMPLEMENTATIONS
import kotlin.math.max

fun Throwable.addSuppressed(exception: Throwable) {
    // Suppressing an exception onto itself is skipped.
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}

/**
 * The x position comes from the horizontal position at the offset, and the y position comes from
 * the bottom of the offset's line.
 */
fun getSelectionHandleCoordinates(
    textLayoutResult: TextLayoutResult,
    offset: Int,
    isStart: Boolean,
    areHandlesCrossed: Boolean
): Offset {
    val line = textLayoutResult.getLineForOffset(offset)

    // Look at the character before the offset unless exactly one of isStart and areHandlesCrossed is set
    val usePrimaryDirection = textLayoutResult.getBidiRunDirection(
        offset.let {
            // For example, an end handle at offset 0 that is not crossed looks at max(-1, 0) = 0,
            // so it never reads before the text.
            if ((isStart && !areHandlesCrossed) || (!isStart && areHandlesCrossed)) it else max(
                it - 1,
                0
            )
        }
    ) == textLayoutResult.getParagraphDirection(offset)

    return Offset(
        x = textLayoutResult.getHorizontalPosition(
            offset = offset,
            usePrimaryDirection = usePrimaryDirection
        ),
        y = textLayoutResult.getLineBottom(line)
    )
}
