/*
 * Holds the views of a navigation header (two images and a full-name text) and one bindable click
 * listener. Unlike the research rows, it keeps no model and has no getter for the listener.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NavHeaderBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivProfi;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final AppCompatTextView tvUserFullName;

  @Bindable
  public View.OnClickListener mOnClickListener;

  public NavHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivProfi, AppCompatImageView ivUserAvatar,
      AppCompatTextView tvUserFullName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfi = ivProfi;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserFullName = tvUserFullName;
  }

  /**
   * The only way to supply the listener: the field has no getter, and a subclass decides how the
   * listener is applied.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
