/*
 * Gives typed access to R.layout.fragment_help_measurement: a MaterialButton, an ImageButton, nine
 * AppCompatImageViews and a VideoView, each in a final public field. The concrete subclass finds
 * the views and passes them to the constructor in its declared order. The static inflate method
 * builds the layout through ViewDataBinding.inflateInternal with the default DataBindingComponent.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentHelpMeasurementBinding extends ViewDataBinding {
  public final MaterialButton btnNext;

  /**
   * A plain ImageButton, which is a different type from the MaterialButton in btnNext.
   */
  public final ImageButton btnPlay;

  public final AppCompatImageView image1;

  public final AppCompatImageView image2;

  public final AppCompatImageView image3;

  public final AppCompatImageView image4;

  public final AppCompatImageView image5;

  public final AppCompatImageView image6;

  public final AppCompatImageView image7;

  public final AppCompatImageView image8;

  public final AppCompatImageView image9;

  /**
   * The only view here with playback state; this class just holds the reference.
   */
  public final VideoView video;

  /**
   * The last parameter is the VideoView, even though its slot in the subclass's array comes first,
   * so callers must follow this order rather than layout order.
   */
  public FragmentHelpMeasurementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnNext, ImageButton btnPlay, AppCompatImageView image1,
      AppCompatImageView image2, AppCompatImageView image3, AppCompatImageView image4,
      AppCompatImageView image5, AppCompatImageView image6, AppCompatImageView image7,
      AppCompatImageView image8, AppCompatImageView image9, LinearLayout layoutNext,
      VideoView video) {
    // Called first, as Java requires, before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.video = video;
  }

  @NonNull
  public static FragmentHelpMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; the view is attached only when attachToRoot is true.
    return ViewDataBinding.<FragmentHelpMeasurementBinding>inflateInternal(inflater, R.layout.fragment_help_measurement, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
