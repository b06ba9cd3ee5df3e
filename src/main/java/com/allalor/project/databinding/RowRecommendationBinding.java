/*
 * Abstract holder for a recommendation row that keeps the title view and two bound variables, a
 * RecommendationModel and a click listener.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.presentation.activities.recommendations.models.RecommendationModel;

public abstract class RowRecommendationBinding extends ViewDataBinding {
  public final AppCompatTextView tvTitle;

  /**
   * These are public, non-final fields, so assigning them directly runs no code and nothing in
   * this class notices the change.
   */
  public RecommendationModel mModel;

  public View.OnClickListener mOnClickListener;

  public RowRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clRow, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }
}
