/*
 * Holds typed references to the views of a user-details form so callers can reach them without
 * looking them up. The constructor passes parent, root and localFieldCount to ViewDataBinding and
 * keeps six of the views it receives. The two gender radio buttons, the two client radio buttons,
 * the container and the loading view are passed in but not stored, so no code can reach them
 * through this type.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityPulseUserBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText etAge;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final LinearLayout layoutClient;

  @NonNull
  public final RadioGroup rgClient;

  @NonNull
  public final RadioGroup rgGender;

  /**
   * Parameter order must match the casts in the subclass constructor, which takes each view from
   * its mapped-bindings array by index.
   */
  public ActivityPulseUserBinding(Object parent, View root,
      int localFieldCount, MaterialButton btnNext, MaterialRadioButton btnRadioFemale,
      MaterialRadioButton btnRadioMale, LinearLayout container, TextInputEditText etAge,
      TextInputEditText etName, LinearLayout layoutClient, View pbLoadingLayout,
      MaterialRadioButton rbClient, MaterialRadioButton rbOwner, RadioGroup rgClient,
      RadioGroup rgGender) {
    super(parent, root, localFieldCount);
    this.btnNext = btnNext;
    this.etAge = etAge;
    this.etName = etName;
    this.layoutClient = layoutClient;
    this.rgClient = rgClient;
    this.rgGender = rgGender;
  }
}
