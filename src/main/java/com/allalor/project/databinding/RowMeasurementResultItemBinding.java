/*
 * Abstract binding for one measurement result row that keeps only the tvBpm text view as a field,
 * plus a slot for a MeasurementItemModelImpl.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.data.models.MeasurementItemModelImpl;

public abstract class RowMeasurementResultItemBinding extends ViewDataBinding {
  public final AppCompatTextView tvBpm;

  /**
   * Public and never assigned in this class, so it stays null until outside code sets it.
   */
  public MeasurementItemModelImpl mMeasurementItemModel;

  public RowMeasurementResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvBpm, AppCompatTextView tvBpmText) {
    super(_bindingComponent, _root, _localFieldCount);
    // ivIcon and tvBpmText are passed in as well, but only tvBpm is kept by this object.
    this.tvBpm = tvBpm;
  }
}
