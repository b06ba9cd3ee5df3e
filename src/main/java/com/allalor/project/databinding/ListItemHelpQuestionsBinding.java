/*
 * Holds the four views of the help question row and the QuestionsAnswers variable that a subclass
 * binds to them. The subclass constructor passes the views into this constructor, and
 * setQuestionsAnswers is left for the subclass to implement. inflate builds the
 * list_item_help_questions layout through ViewDataBinding.inflateInternal with the default binding
 * component and returns the binding for that layout.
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
 * Row for one help question: the question in title, the answer in description, and the arrow
 * image that shows whether it is open.
 */
public abstract class ListItemHelpQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView description;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView image;

  @NonNull
  public final android.widget.LinearLayout listItem;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  /**
   * getQuestionsAnswers returns this field as it stands, which is null until something assigns it.
   */
  public com.allalor.project.domain.entities.remotes.help.QuestionsAnswers mQuestionsAnswers;

  public ListItemHelpQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.textview.MaterialTextView description
      , androidx.appcompat.widget.AppCompatImageView image
      , android.widget.LinearLayout listItem
      , com.google.android.material.textview.MaterialTextView title) {
    // _localFieldCount is passed on to ViewDataBinding, which uses it to size its observable field
    // slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.listItem = listItem;
    this.title = title;
  }

  public abstract void setQuestionsAnswers(@Nullable com.allalor.project.domain.entities.remotes.help.QuestionsAnswers questionsAnswers);

  @Nullable
  public com.allalor.project.domain.entities.remotes.help.QuestionsAnswers getQuestionsAnswers() {
    return mQuestionsAnswers;
  }

  @NonNull
  public static ListItemHelpQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it,
    // which is how a list adapter needs it.
    return ViewDataBinding.<ListItemHelpQuestionsBinding>inflateInternal(inflater, R.layout.list_item_help_questions, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
