package com.allalor.project.presentation.ui.fragments

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.allalor.project.databinding.FragmentHelpMeasurementBinding
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation

import ru.nlpproject.omnio.R

class HelpMeasurementFragment : Fragment() {

    var isPlayVideo = false
    var binding: FragmentHelpMeasurementBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHelpMeasurementBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString("pref_locale", "")
        // binding is set in onCreateView, which runs before onViewCreated, so this block runs
        // whenever the view exists.
        binding?.let { bind ->
            bind.btnNext.setOnClickListener { (requireActivity() as IHelpActivityNavigation).openHelpMainFragment() }
            // The play button starts out visible. The video is shown only after the button is
            // tapped.
            bind.btnPlay.visibility = View.VISIBLE
            // Play shows the VideoView and hides the button with INVISIBLE, so the button keeps
            // its layout space. It then removes the media controller, takes focus and starts
            // playback.
            bind.btnPlay.setOnClickListener() {
                bind.video.visibility = View.VISIBLE
                bind.btnPlay.visibility = View.INVISIBLE
                bind.video.setMediaController(null)
                bind.video.requestFocus()
                bind.video.start()
            }
            // Tapping the video collapses it with GONE and shows the play button again.
            bind.video.setOnClickListener() {
                bind.video.visibility = View.GONE
                bind.btnPlay.visibility = View.VISIBLE
            }
            downloadImages(R.string.help_measurement_image1, bind.image1)
            downloadImages(R.string.help_measurement_image2, bind.image2)
            downloadImages(R.string.help_measurement_image3, bind.image3)
            downloadImages(R.string.help_measurement_image4, bind.image4)
            downloadImages(R.string.help_measurement_image5, bind.image5)
            downloadImages(R.string.help_measurement_image6, bind.image6)
            downloadImages(R.string.help_measurement_image7, bind.image7)
            downloadImages(R.string.help_measurement_image8, bind.image8)
            downloadImages(R.string.help_measurement_image9, bind.image9)
        }
    }

    /**
     * The text of the string resource is the Glide load source, and the bitmap is set on the view
     * when ready. requireContext and requireActivity throw if the fragment is detached.
     */
    fun downloadImages(resId: Int, view: ImageView) {
        Glide.with(requireContext())
            .asBitmap()
            .load(requireActivity().getString(resId))
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    view.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }
}
