/*
 * Binds the popup_lay layout: inflate builds the view tree and bind collects twenty buttons and
 * two inner LinearLayouts into final public fields, alongside the RelativeLayout root. Lookups run
 * in a fixed order and share one id variable, so a failure reports the first missing view. A
 * binding is only created once every required view is found, so its fields are never null.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

/**
 * Instances come only from bind, since the constructor is private; each field is set once and
 * stays fixed for the life of the binding.
 */
public final class PopupLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttona;

  @NonNull
  public final Button buttonb;

  @NonNull
  public final Button buttonc;

  @NonNull
  public final Button buttond;

  @NonNull
  public final Button buttone;

  @NonNull
  public final Button buttonf;

  @NonNull
  public final Button buttong;

  @NonNull
  public final Button buttonh;

  @NonNull
  public final Button buttoni;

  @NonNull
  public final Button buttonj;

  @NonNull
  public final Button buttonk;

  @NonNull
  public final Button buttonl;

  @NonNull
  public final Button buttonm;

  @NonNull
  public final Button buttonn;

  @NonNull
  public final Button buttono;

  @NonNull
  public final Button buttonp;

  @NonNull
  public final Button buttonq;

  @NonNull
  public final Button buttonr;

  @NonNull
  public final Button buttons;

  @NonNull
  public final Button buttont;

  /**
   * Refers to the same object as rootView, not to a separate child; bind assigns it by casting the
   * root.
   */
  @NonNull
  public final RelativeLayout popupLinear;

  @NonNull
  public final LinearLayout popupLinear1;

  @NonNull
  public final LinearLayout popupLinear2;

  /**
   * Arguments are stored as given with no checks; bind is the only caller and passes non-null
   * views, with popupLinear being the root again.
   */
  private PopupLayBinding(@NonNull RelativeLayout rootView, @NonNull Button buttona,
      @NonNull Button buttonb, @NonNull Button buttonc, @NonNull Button buttond,
      @NonNull Button buttone, @NonNull Button buttonf, @NonNull Button buttong,
      @NonNull Button buttonh, @NonNull Button buttoni, @NonNull Button buttonj,
      @NonNull Button buttonk, @NonNull Button buttonl, @NonNull Button buttonm,
      @NonNull Button buttonn, @NonNull Button buttono, @NonNull Button buttonp,
      @NonNull Button buttonq, @NonNull Button buttonr, @NonNull Button buttons,
      @NonNull Button buttont, @NonNull RelativeLayout popupLinear,
      @NonNull LinearLayout popupLinear1, @NonNull LinearLayout popupLinear2) {
    this.rootView = rootView;
    this.buttona = buttona;
    this.buttonb = buttonb;
    this.buttonc = buttonc;
    this.buttond = buttond;
    this.buttone = buttone;
    this.buttonf = buttonf;
    this.buttong = buttong;
    this.buttonh = buttonh;
    this.buttoni = buttoni;
    this.buttonj = buttonj;
    this.buttonk = buttonk;
    this.buttonl = buttonl;
    this.buttonm = buttonm;
    this.buttonn = buttonn;
    this.buttono = buttono;
    this.buttonp = buttonp;
    this.buttonq = buttonq;
    this.buttonr = buttonr;
    this.buttons = buttons;
    this.buttont = buttont;
    this.popupLinear = popupLinear;
    this.popupLinear1 = popupLinear1;
    this.popupLinear2 = popupLinear2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attachment happens separately so that
    // root, not parent, reaches bind. With attachToParent true, parent must be non-null for
    // addView to be called on it.
    View root = inflater.inflate(R.layout.popup_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump past the return to the shared error path,
    // and id keeps the last id tried. Example: if buttona and buttonb are found but buttonc is
    // absent, id still holds R.id.buttonc at the break, so the message names buttonc and the two
    // found buttons are dropped.
    missingId: {
      // Lookup order follows the constructor arguments, buttona through buttont, and decides which
      // missing view gets reported when several are absent.
      id = R.id.buttona;
      Button buttona = ViewBindings.findChildViewById(rootView, id);
      if (buttona == null) {
        break missingId;
      }

      id = R.id.buttonb;
      Button buttonb = ViewBindings.findChildViewById(rootView, id);
      if (buttonb == null) {
        break missingId;
      }

      id = R.id.buttonc;
      Button buttonc = ViewBindings.findChildViewById(rootView, id);
      if (buttonc == null) {
        break missingId;
      }

      id = R.id.buttond;
      Button buttond = ViewBindings.findChildViewById(rootView, id);
      if (buttond == null) {
        break missingId;
      }

      id = R.id.buttone;
      Button buttone = ViewBindings.findChildViewById(rootView, id);
      if (buttone == null) {
        break missingId;
      }

      id = R.id.buttonf;
      Button buttonf = ViewBindings.findChildViewById(rootView, id);
      if (buttonf == null) {
        break missingId;
      }

      id = R.id.buttong;
      Button buttong = ViewBindings.findChildViewById(rootView, id);
      if (buttong == null) {
        break missingId;
      }

      id = R.id.buttonh;
      Button buttonh = ViewBindings.findChildViewById(rootView, id);
      if (buttonh == null) {
        break missingId;
      }

      id = R.id.buttoni;
      Button buttoni = ViewBindings.findChildViewById(rootView, id);
      if (buttoni == null) {
        break missingId;
      }

      id = R.id.buttonj;
      Button buttonj = ViewBindings.findChildViewById(rootView, id);
      if (buttonj == null) {
        break missingId;
      }

      id = R.id.buttonk;
      Button buttonk = ViewBindings.findChildViewById(rootView, id);
      if (buttonk == null) {
        break missingId;
      }

      id = R.id.buttonl;
      Button buttonl = ViewBindings.findChildViewById(rootView, id);
      if (buttonl == null) {
        break missingId;
      }

      id = R.id.buttonm;
      Button buttonm = ViewBindings.findChildViewById(rootView, id);
      if (buttonm == null) {
        break missingId;
      }

      id = R.id.buttonn;
      Button buttonn = ViewBindings.findChildViewById(rootView, id);
      if (buttonn == null) {
        break missingId;
      }

      id = R.id.buttono;
      Button buttono = ViewBindings.findChildViewById(rootView, id);
      if (buttono == null) {
        break missingId;
      }

      id = R.id.buttonp;
      Button buttonp = ViewBindings.findChildViewById(rootView, id);
      if (buttonp == null) {
        break missingId;
      }

      id = R.id.buttonq;
      Button buttonq = ViewBindings.findChildViewById(rootView, id);
      if (buttonq == null) {
        break missingId;
      }

      id = R.id.buttonr;
      Button buttonr = ViewBindings.findChildViewById(rootView, id);
      if (buttonr == null) {
        break missingId;
      }

      id = R.id.buttons;
      Button buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.buttont;
      Button buttont = ViewBindings.findChildViewById(rootView, id);
      if (buttont == null) {
        break missingId;
      }

      // No lookup here: popupLinear is taken to be the root itself, so this cast and the one at
      // construction yield the same reference, and a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout popupLinear = (RelativeLayout) rootView;

      // The two inner layouts are looked up only after all twenty buttons succeed.
      id = R.id.popup_linear1;
      LinearLayout popupLinear1 = ViewBindings.findChildViewById(rootView, id);
      if (popupLinear1 == null) {
        break missingId;
      }

      id = R.id.popup_linear2;
      LinearLayout popupLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (popupLinear2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two child lookups succeeded.
      return new PopupLayBinding((RelativeLayout) rootView, buttona, buttonb, buttonc, buttond,
          buttone, buttonf, buttong, buttonh, buttoni, buttonj, buttonk, buttonl, buttonm, buttonn,
          buttono, buttonp, buttonq, buttonr, buttons, buttont, popupLinear, popupLinear1,
          popupLinear2);
    }
    // Runs only after a break; turns the numeric id into its full package:type/name resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate passes it straight through to its caller
    // without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
