/*
 * Holds typed references to a screen's views so callers reach them without lookups: two buttons,
 * an image, a text view and the binding of an included app bar layout. The constructor passes the
 * binding component, root and local field count to ViewDataBinding, then stores each view in a
 * final field.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityAgreementBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnAcceptAgreemnt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnQuitAgreement;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAgreement;

  @NonNull
  public final android.widget.TextView toNormalMode;

  /**
   * A nested binding rather than a View; the app bar's own views are reached through it.
   */
  @NonNull
  public final LayoutAppBarLightBinding toolbarLayout;

  public ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnAcceptAgreemnt,
      androidx.appcompat.widget.AppCompatButton btnQuitAgreement,
      androidx.appcompat.widget.AppCompatImageView ivAgreement,
      android.widget.TextView toNormalMode, LayoutAppBarLightBinding toolbarLayout,
      android.widget.TextView tvAgreementBody, android.widget.TextView tvAgreementTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAcceptAgreemnt = btnAcceptAgreemnt;
    this.btnQuitAgreement = btnQuitAgreement;
    this.ivAgreement = ivAgreement;
    this.toNormalMode = toNormalMode;
    this.toolbarLayout = toolbarLayout;
  }
}
