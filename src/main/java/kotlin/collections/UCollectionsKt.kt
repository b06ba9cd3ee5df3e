package kotlin.collections

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

inline fun AnimatorSet.playTogether(
    animators: MutableList<Animator>
) {
    var duration = 0L

    // Finds the latest end time. A delay of 100 with a duration of 300 ends at 400.
    animators.forEach {
        val startDelay = it.startDelay
        duration = duration.coerceAtLeast(
            startDelay + it.duration
        )
    }

    // An empty animator spanning the longest child keeps the set running for the full time
    val startValue = ValueAnimator
        .ofInt(0, 0)
        .apply {
            this.duration = duration
        }

    // Changes the caller's list by putting the filler animator first.
    animators.add(0, startValue)

    playTogether(animators)
}
