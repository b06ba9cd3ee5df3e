/*
 * Gives typed access to R.layout.fragment_risk_symptoms and keeps a single AppCompatTextView as
 * tvDescription. The static inflate method delegates to ViewDataBinding.inflateInternal with the
 * default DataBindingComponent.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;

public abstract class FragmentRiskSymptomsBinding extends ViewDataBinding {
  public final AppCompatTextView tvDescription;

  /**
   * The image view comes before the text view, matching the order the subclass passes them in;
   * only tvDescription is stored.
   */
  public FragmentRiskSymptomsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, AppCompatTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static FragmentRiskSymptomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null, in which case nothing is attached whatever attachToRoot says.
    return ViewDataBinding.<FragmentRiskSymptomsBinding>inflateInternal(inflater, R.layout.fragment_risk_symptoms, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
