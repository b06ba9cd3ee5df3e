/*
 * A help screen about choosing a camera. The view binding exists only between onCreateView and
 * onDestroyView. While it exists, the Next button asks the host activity to start a measurement,
 * and nine image views are filled by Glide from addresses held in string resources.
 */
package com.allalor.project.presentation.ui.fragments

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.allalor.project.databinding.FragmentHelpChooseCameraBinding
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView

import ru.nlpproject.omnio.R

class HelpChooseCameraFragment : Fragment() {

    /**
     * Non-null only while the view exists; the !! in onCreateView cannot fail because the value
     * was assigned on the line before.
     */
    var binding: FragmentHelpChooseCameraBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHelpChooseCameraBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view tree, because the fragment object can
        // outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // The host activity must implement IHelpStartMeasurementView, or this cast throws
            // ClassCastException when the button is tapped.
            it.btnNext.setOnClickListener() { (requireActivity() as IHelpStartMeasurementView).startMeasurement(1) }
            // Each string resource holds the address that Glide loads. The nine requests are
            // independent and may finish in any order.
            downloadImages(R.string.help_choose_camera_image1, it.image1)
            downloadImages(R.string.help_choose_camera_image2, it.image2)
            downloadImages(R.string.help_choose_camera_image3, it.image3)
            downloadImages(R.string.help_choose_camera_image4, it.image4)
            downloadImages(R.string.help_choose_camera_image5, it.image5)
            downloadImages(R.string.help_choose_camera_image6, it.image6)
            downloadImages(R.string.help_choose_camera_image7, it.image7)
            downloadImages(R.string.help_choose_camera_image8, it.image8)
            downloadImages(R.string.help_choose_camera_image9, it.image9)
        }
    }

    /**
     * requireContext() and requireActivity() throw when the fragment is detached, so call this
     * only while it is attached. The bitmap reaches the view through onResourceReady on the main
     * thread.
     */
    fun downloadImages(resId: Int, view: ImageView) {
        Glide.with(requireContext())
            .asBitmap()
            .load(requireActivity().getString(resId))
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    view.setImageBitmap(resource)
                }

                // Left empty, so when Glide clears the request the view keeps the bitmap it last
                // received.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }
}
