package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes only the description text view. The constructor receives the image view in slot order
 * before it.
 */
public abstract class FragmentRiskSymptomsBinding extends ViewDataBinding {
  public final AppCompatTextView tvDescription;

  public FragmentRiskSymptomsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, AppCompatTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
  }
}
