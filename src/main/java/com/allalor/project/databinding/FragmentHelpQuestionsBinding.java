/*
 * Gives typed access to R.layout.fragment_help_questions, which exposes one RecyclerView as
 * rvMenu. The static inflate method delegates to ViewDataBinding.inflateInternal with the default
 * DataBindingComponent.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHelpQuestionsBinding extends ViewDataBinding {
  public final RecyclerView rvMenu;

  /**
   * The subclass supplies the RecyclerView it found by id; this constructor only stores it.
   */
  public FragmentHelpQuestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenu = rvMenu;
  }

  @NonNull
  public static FragmentHelpQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated view is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<FragmentHelpQuestionsBinding>inflateInternal(inflater, R.layout.fragment_help_questions, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
