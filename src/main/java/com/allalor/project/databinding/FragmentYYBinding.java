/*
 * Declares the binding type for one Yin-Yang state page. The ten views the fragment uses are final
 * fields, set once by the constructor. The symptom recommendation is a variable whose setter the
 * concrete class implements to store it and schedule a rebind. inflate hands the layout to the
 * data binding runtime, which builds that concrete class.
 */
package com.allalor.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

/**
 * Binding of one Yin-Yang state page: the recommendation's title and description, the
 * feedback panel and the buttons under it.
 */
public abstract class FragmentYYBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnGraphKey;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSendFeedback;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox cbOtherCausesResponsible;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox cbYinYangAdequate;

  @NonNull
  public final android.widget.LinearLayout llGraphKey;

  @NonNull
  public final android.widget.LinearLayout llRegularCareDiet;

  @NonNull
  public final android.widget.LinearLayout llReportFeedback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDescription;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  /**
   * Holds the value last passed to setSymptomRecommendation. It is null until one is set, and
   * getSymptomRecommendation and the binding pass both read it.
   */
  public com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation mSymptomRecommendation;

  /**
   * The views arrive in alphabetical order of field name, from btnGraphKey to tvTitle, not in
   * layout order. Callers must match this parameter order exactly.
   */
  public FragmentYYBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.button.MaterialButton btnGraphKey
      , com.google.android.material.button.MaterialButton btnNext
      , com.google.android.material.button.MaterialButton btnSendFeedback
      , com.google.android.material.checkbox.MaterialCheckBox cbOtherCausesResponsible
      , com.google.android.material.checkbox.MaterialCheckBox cbYinYangAdequate
      , android.widget.LinearLayout llGraphKey
      , android.widget.LinearLayout llRegularCareDiet
      , android.widget.LinearLayout llReportFeedback
      , androidx.appcompat.widget.AppCompatTextView tvDescription
      , androidx.appcompat.widget.AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGraphKey = btnGraphKey;
    this.btnNext = btnNext;
    this.btnSendFeedback = btnSendFeedback;
    this.cbOtherCausesResponsible = cbOtherCausesResponsible;
    this.cbYinYangAdequate = cbYinYangAdequate;
    this.llGraphKey = llGraphKey;
    this.llRegularCareDiet = llRegularCareDiet;
    this.llReportFeedback = llReportFeedback;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value in mSymptomRecommendation and then schedule a pass. The views
   * update on that later pass, not during this call.
   */
  public abstract void setSymptomRecommendation(@Nullable com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation symptomRecommendation);

  @Nullable
  public com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation getSymptomRecommendation() {
    // Returns the stored reference without running a pending pass. It can hold a value the views
    // do not show yet.
    return mSymptomRecommendation;
  }

  @NonNull
  public static FragmentYYBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which stays null unless one was set
    // there. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentYYBinding>inflateInternal(inflater, R.layout.fragment_y_y, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
