/*
 * Holds typed references to a vote-and-results screen: yes/no buttons, the two scrollable panels
 * (vote and results), their titles and the results description. The constructor passes parent,
 * root and localFieldCount to ViewDataBinding and stores eight views. The loading view and the
 * vote description text view are taken as parameters but kept in no field.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityRecommendationNewBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final NestedScrollView layoutResults;

  @NonNull
  public final NestedScrollView layoutVote;

  @NonNull
  public final TextView tvResultsDescription;

  @NonNull
  public final AppCompatTextView tvResultsTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments arrive in this order from the subclass, which casts each one from a slot of the
   * mapped-bindings array.
   */
  public ActivityRecommendationNewBinding(Object parent, View root,
      int localFieldCount, MaterialButton btnNo, MaterialButton btnYes, CoordinatorLayout container,
      NestedScrollView layoutResults, NestedScrollView layoutVote, View pbLoadingLayout,
      TextView tvDescription, TextView tvResultsDescription, AppCompatTextView tvResultsTitle,
      AppCompatTextView tvTitle) {
    super(parent, root, localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.container = container;
    this.layoutResults = layoutResults;
    this.layoutVote = layoutVote;
    this.tvResultsDescription = tvResultsDescription;
    this.tvResultsTitle = tvResultsTitle;
    this.tvTitle = tvTitle;
  }
}
