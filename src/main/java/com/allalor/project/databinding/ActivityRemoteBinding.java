/*
 * Declares the binding for a screen with purchase, code-entry, share and update buttons, a status
 * line and a loading view. It exposes two bindable variables, a RemoteModel and a click listener.
 * Subclasses must supply setModel and setOnClickListener, and the getters return whatever those
 * setters last stored in mModel and mOnClickListener. The constructor passes parent, root and
 * localFieldCount to ViewDataBinding and keeps each view parameter except layoutVote.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.allalor.project.core.textinputlayout.CentredTextInputLayout;
import com.allalor.project.presentation.activities.recommendations.models.RemoteModel;
import com.allalor.project.validatedtextview.ValidatedTextInputEditText;

public abstract class ActivityRemoteBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialButton btnRequire;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ValidatedTextInputEditText etCode;

  @NonNull
  public final CentredTextInputLayout etCodeLayout;

  @NonNull
  public final FrameLayout innerContainer;

  /**
   * Bound model. It is null until setModel stores one, and getModel returns it as is.
   */
  @Nullable
  public RemoteModel mModel;

  /**
   * Listener for the screen's buttons. It is null until set, and getOnClickListener returns this
   * field.
   */
  @Nullable
  public View.OnClickListener mOnClickListener;

  @NonNull
  public final View pbLoadingLayout;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * etCode and etCodeLayout are project input types. The constructor keeps them as given, and
   * layoutVote is passed in but not stored.
   */
  public ActivityRemoteBinding(Object parent, View root,
      int localFieldCount, MaterialButton btnBuy, MaterialButton btnCode, MaterialButton btnRequire,
      MaterialButton btnShare, MaterialButton btnUpdate, CoordinatorLayout container,
      ValidatedTextInputEditText etCode, CentredTextInputLayout etCodeLayout,
      FrameLayout innerContainer, NestedScrollView layoutVote, View pbLoadingLayout,
      AppCompatTextView tvStatus, AppCompatTextView tvTitle) {
    super(parent, root, localFieldCount);
    this.btnBuy = btnBuy;
    this.btnCode = btnCode;
    this.btnRequire = btnRequire;
    this.btnShare = btnShare;
    this.btnUpdate = btnUpdate;
    this.container = container;
    this.etCode = etCode;
    this.etCodeLayout = etCodeLayout;
    this.innerContainer = innerContainer;
    this.pbLoadingLayout = pbLoadingLayout;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the model in mModel. Expressions that use it can only pick it up on a later
   * rebind.
   */
  public abstract void setModel(@Nullable RemoteModel model);

  /**
   * Subclasses keep the listener in mOnClickListener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public RemoteModel getModel() {
    return mModel;
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }
}
