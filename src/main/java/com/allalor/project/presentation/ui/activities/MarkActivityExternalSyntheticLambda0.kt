/*
 * Is one View.OnClickListener shared by eight screens. Each public constructor stores its target
 * with a fixed classId, and onClick switches on that id, casts the target back and runs that
 * screen's action. Because the primary constructor is private, an id can only come paired with the
 * type its branch casts to. The branches cover choosing a mark, restarting a BLE scan, card
 * payment, stopping sound playback, forwarding a fragment click to its activity, toggling a resize
 * preference, pausing a help video and moving to the third help screen.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.preference.PreferenceManager
import com.gauravk.audiovisualizer.visualizer.BarVisualizer
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAccountEvent
import com.allalor.project.core.metrics.entities.vision.VisionEvent
import com.allalor.project.databinding.FragmentHelpMeasurementBinding
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.activities.blescanactivity.views.BleScanActivity
import com.allalor.project.presentation.activities.payment.entities.PaymentGateway
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.fragments.graphkey.views.GraphKeyFragment
import com.allalor.project.presentation.ui.fragments.StartScreensFragment2
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.validatedtextview.extensions.validateInput
import com.allalor.project.core.support.extensions.changeAppearance
import ru.nlpproject.omnio.R

/** Click listener shared by several screens; [classId] selects the handler applied to [target]. */
class MarkActivityExternalSyntheticLambda0 private constructor(
    val classId: Int,
    val target: Any
) : View.OnClickListener {

    constructor(binding: FragmentHelpMeasurementBinding
    ) : this(6, binding)



    constructor(activity: BleScanActivity) : this(1, activity)



    constructor(activity: PaymentActivity) : this(2, activity)



    constructor(activity: ResultsSoundActivity) : this(3, activity)



    constructor(fragment: GraphKeyFragment) : this(4, fragment)



    constructor(activity: MarkActivity) : this(0, activity)



    constructor(activity: SelectLanguageActivity) : this(5, activity)



    /**
     * Id 7 has no branch of its own and is handled by the else branch of onClick.
     */
    constructor(fragment: StartScreensFragment2) : this(7, fragment)



    /**
     * Each branch casts target to the type its constructor took; any classId outside 0..6 is
     * treated as StartScreensFragment2.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> (this.target as MarkActivity).onClick(view)
            1 -> {
                // Gives the adapter an empty list before startScan, so results from an earlier
                // scan are cleared first.
                val bleScanActivity : BleScanActivity = this.target as BleScanActivity; bleScanActivity.adapter.update(ArrayList())
                bleScanActivity.viewModel.startScan()

            }
            2 -> {
                val paymentActivity : PaymentActivity = this.target as PaymentActivity; paymentActivity.let {
                    // For TOP_UP, the form in container must pass validateInput before the FORWARD
                    // event is sent and the card payment posted. Invalid input does nothing. Any
                    // other bill type posts a card payment at once.
                    if ((it.billType == BillType.TOP_UP)) {
                        val binding = it.binding
                        val container = binding.container
                        if (validateInput(it, container )) {
                            Metrics.send(it.baseContext, SubscriptionAccountEvent.FORWARD)
                            it.viewModel.postPayment(PaymentGateway.CARD)
                        }
                    }else{
                        it.viewModel.postPayment(PaymentGateway.CARD)
                    }
                    return
                }
            }

            3 -> {
                val resultsActivity : ResultsSoundActivity = this.target as ResultsSoundActivity; resultsActivity.run {
                    // Sets the controls to the stopped state: play and the static image shown,
                    // stop and the live visualizer hidden. Position text and seek bar are reset
                    // only if the player was playing. The runnable is removed in both cases.
                    val btn_play = findViewById<AppCompatImageButton>(R.id.btn_play)!!
                    btn_play.changeAppearance(true)
                    val btn_stop = findViewById<AppCompatImageButton>(R.id.btn_stop)
                    btn_stop.changeAppearance(false)
                    val visualizer = findViewById<BarVisualizer>(R.id.visualizer)
                    visualizer.changeAppearance(false)
                    val iv_visualizer = findViewById<AppCompatImageView>(R.id.iv_visualizer)
                    iv_visualizer.changeAppearance(true)

                    if (player.isPlaying) {
                        player.pause()
                        val tv_position = findViewById<AppCompatTextView>(R.id.tv_position)
                        tv_position.text = "00:00"
                        val sb_position = findViewById<SeekBar>(R.id.sb_position)
                        sb_position.progress = 0
                    }
                    handler.removeCallbacks(runnable)
                    return
                }
            }
            4 -> {
                val graphKeyFragment : GraphKeyFragment = this.target as GraphKeyFragment; graphKeyFragment.let {
                    val activity = it.activity
                    // Forwards the click to the host activity only when it implements
                    // View.OnClickListener; otherwise the click is dropped.
                    if (activity is View.OnClickListener) {
                        activity.onClick(view)
                    }
                    return
                }
            }

            5 -> {
                val selectLanguageActivity : SelectLanguageActivity = this.target as SelectLanguageActivity; selectLanguageActivity.run {
                    Metrics.send(baseContext, VisionEvent.LANGUAGE_TURN_OF)
                    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

                    // Flips the stored isResize flag; a missing key counts as false, so the first
                    // click stores true. The flag is written with apply, which saves in the
                    // background, and recreate rebuilds the activity afterward.
                    val isResize: Boolean = !sharedPreferences.getBoolean( "isResize", false)

                    val editor: SharedPreferences.Editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
                    editor.putBoolean("isResize", isResize)
                    editor.apply()

                    recreate()
                    return
                }
            }

            6 -> {
                val binding = this.target as FragmentHelpMeasurementBinding
                // Pauses the video and shows the play button again.
                binding.video.pause()
                binding.btnPlay.visibility = View.VISIBLE
                return
            }

            else -> {
                // The host activity must implement IHelpActivityNavigation, or the cast throws; it
                // is moved to StartScreens.THIRD.value.
                val startScreensFragment : StartScreensFragment2 = this.target as StartScreensFragment2; startScreensFragment.let {
                    (it.requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.THIRD.value)
                    return
                }
            }

        }
    }
}
