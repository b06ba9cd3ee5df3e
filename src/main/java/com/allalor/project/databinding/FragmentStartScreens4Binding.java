/*
 * Exposes the next and skip buttons of the fourth start-screen layout and inflates that layout
 * into a binding. inflate hands the layout resource and the default component to ViewDataBinding,
 * which produces the subclass that fills these fields.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentStartScreens4Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnSkip;

  public FragmentStartScreens4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, MaterialButton btnSkip, ConstraintLayout frame,
      AppCompatImageView imgLeftFinger, NestedScrollView text) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the two buttons are stored; frame, imgLeftFinger and text arrive as arguments and are
    // not kept.
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
  }

  @NonNull
  public static FragmentStartScreens4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is
    // returned unattached.
    return ViewDataBinding.<FragmentStartScreens4Binding>inflateInternal(inflater, R.layout.fragment_start_screens_4, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
