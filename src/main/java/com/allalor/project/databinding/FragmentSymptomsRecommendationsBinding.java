/*
 * Abstract binding for the symptoms layout. It keeps the layout's image view and list, plus an
 * OrganItemModel variable. The model is written through the abstract setOrganItemModel, which a
 * concrete subclass implements. It is read back through getOrganItemModel, which returns whatever
 * the field holds.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import ru.nlpproject.omnio.R;
import androidx.recyclerview.widget.RecyclerView;

import com.allalor.project.presentation.OrganItemModel;

public abstract class FragmentSymptomsRecommendationsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Starts as null, so the getter returns null until a model is assigned.
   */
  public OrganItemModel mOrganItemModel;

  public FragmentSymptomsRecommendationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  /**
   * Accepts null, as the annotation allows.
   */
  public abstract void setOrganItemModel(@Nullable OrganItemModel OrganItemModel);

  @Nullable
  public OrganItemModel getOrganItemModel() {
    return mOrganItemModel;
  }

  @NonNull
  public static FragmentSymptomsRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the symptoms layout with the default binding component; attachToRoot decides
    // whether the tree is added to root.
    return ViewDataBinding.<FragmentSymptomsRecommendationsBinding>inflateInternal(inflater, R.layout.fragment_symptoms_recommendations, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
