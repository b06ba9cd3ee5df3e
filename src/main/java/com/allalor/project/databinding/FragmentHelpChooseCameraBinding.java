/*
 * Gives typed access to the views of R.layout.fragment_help_choose_camera: a MaterialButton and
 * nine AppCompatImageViews, each held in a final public field. The static inflate method creates
 * the layout through ViewDataBinding.inflateInternal with the default DataBindingComponent. The
 * concrete subclass resolves the views and passes them to the constructor already cast.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentHelpChooseCameraBinding extends ViewDataBinding {
  public final MaterialButton btnNext;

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
   * Views must arrive in exactly this parameter order, because any two image views share a type
   * and a swap would still compile.
   */
  public FragmentHelpChooseCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, AppCompatImageView image1, AppCompatImageView image2,
      AppCompatImageView image3, AppCompatImageView image4, AppCompatImageView image5,
      AppCompatImageView image6, AppCompatImageView image7, AppCompatImageView image8,
      AppCompatImageView image9, LinearLayout layoutNext) {
    // The base class uses the local field count to size its tracking of observable fields; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
  }

  @NonNull
  public static FragmentHelpChooseCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; root may be null when there is
    // no parent to attach to.
    return ViewDataBinding.<FragmentHelpChooseCameraBinding>inflateInternal(inflater, R.layout.fragment_help_choose_camera, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
