/*
 * Gives a typed view over one lang_item row: bind looks up the CheckBox, the inner RelativeLayout
 * and the TextView by id in that order, and either builds the object or throws naming the first id
 * it cannot find. Both inflate overloads pass the inflated root to bind, so every instance holds
 * all three views non-null.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class LangItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox langselection;

  /**
   * A child RelativeLayout found by R.id.rl_lang, distinct from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlLang;

  @NonNull
  public final TextView textlang;

  private LangItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox langselection,
      @NonNull RelativeLayout rlLang, @NonNull TextView textlang) {
    this.rootView = rootView;
    this.langselection = langselection;
    this.rlLang = rlLang;
    this.textlang = textlang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it by
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.lang_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.langselection;
      CheckBox langselection = ViewBindings.findChildViewById(rootView, id);
      if (langselection == null) {
        break missingId;
      }

      id = R.id.rl_lang;
      RelativeLayout rlLang = ViewBindings.findChildViewById(rootView, id);
      if (rlLang == null) {
        break missingId;
      }

      id = R.id.textlang;
      TextView textlang = ViewBindings.findChildViewById(rootView, id);
      if (textlang == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the cast requires the row's root to be a
      // RelativeLayout.
      return new LangItemBinding((RelativeLayout) rootView, langselection, rlLang, textlang);
    }
    // The id left in id names the first failed lookup, for example rl_lang when langselection was
    // found but rl_lang was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
