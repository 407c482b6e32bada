/*
 * Wraps the view tree of the activity_choose_photo layout so that callers reach each of its
 * required child views through a typed public field instead of repeated lookups. Callers get an
 * instance from one of the inflate overloads, which inflate the layout and pass the resulting root
 * to bind. They can also call bind directly on a view tree they already hold. bind looks up every
 * field's id under the root in a fixed order and throws at the first id that is absent. Otherwise
 * it passes all the views to the private constructor, which stores them in final fields, and the
 * object holds no other state.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

/**
 * Implements ViewBinding, so code that handles any binding can call getRoot on it. The constructor
 * is private, so instances come only from bind, and bind checks each field for null before it is
 * stored.
 */
public final class ActivityChoosePhotoBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout before storing it
   * here, so a root of another type fails with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor. bind rejects a null result
   * for every lookup, so none of them can be null on a returned instance. Each field refers to the
   * view object inside the tree, so changes made through a field act on that view directly.
   */
  @NonNull
  public final ImageButton MenuButton;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout btnChangeBg;

  @NonNull
  public final RelativeLayout btnChooseBg;

  /**
   * Declared as a TextView even though the neighbouring fields are ImageButton and RelativeLayout.
   * The declared type must be compatible with the view's class in the layout, because bind assigns
   * the lookup result to a local of this type and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final TextView btnClearBg;

  @NonNull
  public final RelativeLayout buttonColor;

  @NonNull
  public final ImageButton buttonDel;

  @NonNull
  public final ImageButton buttonENter;

  @NonNull
  public final RelativeLayout buttonFont;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageButton buttonSpace1;

  /**
   * Fields are ordered by name in character-code order, with uppercase before lowercase, which
   * places buttonchangeBgColor and buttoncomma between buttonc and buttond. bind looks the views
   * up in this same order, and that order decides which id is reported when more than one view is
   * missing.
   */
  @NonNull
  public final ImageButton buttona;

  @NonNull
  public final ImageButton buttonb;

  @NonNull
  public final ImageButton buttonc;

  @NonNull
  public final RelativeLayout buttonchangeBgColor;

  @NonNull
  public final ImageButton buttoncomma;

  @NonNull
  public final ImageButton buttond;

  @NonNull
  public final ImageButton buttondot;

  @NonNull
  public final ImageButton buttone;

  @NonNull
  public final ImageButton buttonf;

  @NonNull
  public final ImageButton buttong;

  @NonNull
  public final ImageButton buttonh;

  @NonNull
  public final ImageButton buttoni;

  @NonNull
  public final ImageButton buttonj;

  @NonNull
  public final ImageButton buttonk;

  @NonNull
  public final ImageButton buttonl;

  @NonNull
  public final ImageButton buttonm;

  @NonNull
  public final ImageButton buttonn;

  @NonNull
  public final ImageButton buttonnum;

  @NonNull
  public final ImageButton buttono;

  @NonNull
  public final ImageButton buttonp;

  @NonNull
  public final ImageButton buttonq;

  @NonNull
  public final ImageButton buttonr;

  @NonNull
  public final ImageButton buttons;

  @NonNull
  public final ImageButton buttonshift;

  @NonNull
  public final ImageButton buttont;

  @NonNull
  public final ImageButton buttonu;

  @NonNull
  public final ImageButton buttonv;

  @NonNull
  public final ImageButton buttonw;

  @NonNull
  public final ImageButton buttonx;

  @NonNull
  public final ImageButton buttony;

  @NonNull
  public final ImageButton buttonz;

  @NonNull
  public final LinearLayout changeWeight;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView delIcon;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final ImageView enterIcon;

  @NonNull
  public final ImageView imageView1;

  /**
   * The only field whose name differs from its resource id: bind looks it up through
   * R.id.iv_image. Renaming that id in the layout therefore means editing the lookup in bind as
   * well as this field.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout keyboardPreview;

  @NonNull
  public final TextView l1;

  @NonNull
  public final LinearLayout landscapeButton;

  @NonNull
  public final TextView p1;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final LinearLayout potraitButton;

  @NonNull
  public final LinearLayout relativeChangeWight;

  /**
   * Typed as SeekBar, so callers can read its progress or attach a SeekBar.OnSeekBarChangeListener
   * without a cast.
   */
  @NonNull
  public final SeekBar setTranparentKeySeekBar;

  @NonNull
  public final ImageView shiftIcon;

  @NonNull
  public final ImageView spaceIcon;

  @NonNull
  public final TextView textView1;

  /**
   * textViewa through textViewz, together with textViewcomma, textViewdot and textViewnum, share
   * suffixes with many of the button fields. Each one is still a separate required view, so a
   * layout that keeps a button but drops the text view with the same suffix still fails in bind.
   */
  @NonNull
  public final TextView textViewa;

  @NonNull
  public final TextView textViewb;

  @NonNull
  public final TextView textViewc;

  @NonNull
  public final TextView textViewcomma;

  @NonNull
  public final TextView textViewd;

  @NonNull
  public final TextView textViewdot;

  @NonNull
  public final TextView textViewe;

  @NonNull
  public final TextView textViewf;

  @NonNull
  public final TextView textViewg;

  @NonNull
  public final TextView textViewh;

  @NonNull
  public final TextView textViewi;

  @NonNull
  public final TextView textViewj;

  @NonNull
  public final TextView textViewk;

  @NonNull
  public final TextView textViewl;

  @NonNull
  public final TextView textViewm;

  @NonNull
  public final TextView textViewn;

  @NonNull
  public final TextView textViewnum;

  @NonNull
  public final TextView textViewo;

  @NonNull
  public final TextView textViewp;

  @NonNull
  public final TextView textViewq;

  @NonNull
  public final TextView textViewr;

  @NonNull
  public final TextView textViews;

  @NonNull
  public final TextView textViewt;

  @NonNull
  public final TextView textViewu;

  @NonNull
  public final TextView textViewv;

  @NonNull
  public final TextView textVieww;

  @NonNull
  public final TextView textViewx;

  @NonNull
  public final TextView textViewy;

  @NonNull
  public final TextView textViewz;

  /**
   * Private, so bind is the only path that creates an instance. It stores each argument unchanged
   * and does no null check of its own, relying on bind to have rejected nulls. Its parameter order
   * must match the argument order in bind's return statement exactly. Many neighbouring parameters
   * share a type, so a swapped pair would still compile yet store the wrong view in a field.
   */
  private ActivityChoosePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton MenuButton, @NonNull ImageButton btnBack,
      @NonNull RelativeLayout btnChangeBg, @NonNull RelativeLayout btnChooseBg,
      @NonNull TextView btnClearBg, @NonNull RelativeLayout buttonColor,
      @NonNull ImageButton buttonDel, @NonNull ImageButton buttonENter,
      @NonNull RelativeLayout buttonFont, @NonNull LinearLayout buttonLayout,
      @NonNull ImageButton buttonSpace1, @NonNull ImageButton buttona,
      @NonNull ImageButton buttonb, @NonNull ImageButton buttonc,
      @NonNull RelativeLayout buttonchangeBgColor, @NonNull ImageButton buttoncomma,
      @NonNull ImageButton buttond, @NonNull ImageButton buttondot, @NonNull ImageButton buttone,
      @NonNull ImageButton buttonf, @NonNull ImageButton buttong, @NonNull ImageButton buttonh,
      @NonNull ImageButton buttoni, @NonNull ImageButton buttonj, @NonNull ImageButton buttonk,
      @NonNull ImageButton buttonl, @NonNull ImageButton buttonm, @NonNull ImageButton buttonn,
      @NonNull ImageButton buttonnum, @NonNull ImageButton buttono, @NonNull ImageButton buttonp,
      @NonNull ImageButton buttonq, @NonNull ImageButton buttonr, @NonNull ImageButton buttons,
      @NonNull ImageButton buttonshift, @NonNull ImageButton buttont, @NonNull ImageButton buttonu,
      @NonNull ImageButton buttonv, @NonNull ImageButton buttonw, @NonNull ImageButton buttonx,
      @NonNull ImageButton buttony, @NonNull ImageButton buttonz, @NonNull LinearLayout changeWeight,
      @NonNull ImageButton closeButton, @NonNull ImageView delIcon,
      @NonNull ImageButton emojiButton, @NonNull ImageView enterIcon, @NonNull ImageView imageView1,
      @NonNull ImageView ivImage, @NonNull RelativeLayout keyboardPreview, @NonNull TextView l1,
      @NonNull LinearLayout landscapeButton, @NonNull TextView p1, @NonNull TextView percentage,
      @NonNull LinearLayout potraitButton, @NonNull LinearLayout relativeChangeWight,
      @NonNull SeekBar setTranparentKeySeekBar, @NonNull ImageView shiftIcon,
      @NonNull ImageView spaceIcon, @NonNull TextView textView1, @NonNull TextView textViewa,
      @NonNull TextView textViewb, @NonNull TextView textViewc, @NonNull TextView textViewcomma,
      @NonNull TextView textViewd, @NonNull TextView textViewdot, @NonNull TextView textViewe,
      @NonNull TextView textViewf, @NonNull TextView textViewg, @NonNull TextView textViewh,
      @NonNull TextView textViewi, @NonNull TextView textViewj, @NonNull TextView textViewk,
      @NonNull TextView textViewl, @NonNull TextView textViewm, @NonNull TextView textViewn,
      @NonNull TextView textViewnum, @NonNull TextView textViewo, @NonNull TextView textViewp,
      @NonNull TextView textViewq, @NonNull TextView textViewr, @NonNull TextView textViews,
      @NonNull TextView textViewt, @NonNull TextView textViewu, @NonNull TextView textViewv,
      @NonNull TextView textVieww, @NonNull TextView textViewx, @NonNull TextView textViewy,
      @NonNull TextView textViewz) {
    this.rootView = rootView;
    this.MenuButton = MenuButton;
    this.btnBack = btnBack;
    this.btnChangeBg = btnChangeBg;
    this.btnChooseBg = btnChooseBg;
    this.btnClearBg = btnClearBg;
    this.buttonColor = buttonColor;
    this.buttonDel = buttonDel;
    this.buttonENter = buttonENter;
    this.buttonFont = buttonFont;
    this.buttonLayout = buttonLayout;
    this.buttonSpace1 = buttonSpace1;
    this.buttona = buttona;
    this.buttonb = buttonb;
    this.buttonc = buttonc;
    this.buttonchangeBgColor = buttonchangeBgColor;
    this.buttoncomma = buttoncomma;
    this.buttond = buttond;
    this.buttondot = buttondot;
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
    this.buttonnum = buttonnum;
    this.buttono = buttono;
    this.buttonp = buttonp;
    this.buttonq = buttonq;
    this.buttonr = buttonr;
    this.buttons = buttons;
    this.buttonshift = buttonshift;
    this.buttont = buttont;
    this.buttonu = buttonu;
    this.buttonv = buttonv;
    this.buttonw = buttonw;
    this.buttonx = buttonx;
    this.buttony = buttony;
    this.buttonz = buttonz;
    this.changeWeight = changeWeight;
    this.closeButton = closeButton;
    this.delIcon = delIcon;
    this.emojiButton = emojiButton;
    this.enterIcon = enterIcon;
    this.imageView1 = imageView1;
    this.ivImage = ivImage;
    this.keyboardPreview = keyboardPreview;
    this.l1 = l1;
    this.landscapeButton = landscapeButton;
    this.p1 = p1;
    this.percentage = percentage;
    this.potraitButton = potraitButton;
    this.relativeChangeWight = relativeChangeWight;
    this.setTranparentKeySeekBar = setTranparentKeySeekBar;
    this.shiftIcon = shiftIcon;
    this.spaceIcon = spaceIcon;
    this.textView1 = textView1;
    this.textViewa = textViewa;
    this.textViewb = textViewb;
    this.textViewc = textViewc;
    this.textViewcomma = textViewcomma;
    this.textViewd = textViewd;
    this.textViewdot = textViewdot;
    this.textViewe = textViewe;
    this.textViewf = textViewf;
    this.textViewg = textViewg;
    this.textViewh = textViewh;
    this.textViewi = textViewi;
    this.textViewj = textViewj;
    this.textViewk = textViewk;
    this.textViewl = textViewl;
    this.textViewm = textViewm;
    this.textViewn = textViewn;
    this.textViewnum = textViewnum;
    this.textViewo = textViewo;
    this.textViewp = textViewp;
    this.textViewq = textViewq;
    this.textViewr = textViewr;
    this.textViews = textViews;
    this.textViewt = textViewt;
    this.textViewu = textViewu;
    this.textViewv = textViewv;
    this.textVieww = textVieww;
    this.textViewx = textViewx;
    this.textViewy = textViewy;
    this.textViewz = textViewz;
  }

  /**
   * Returns the RelativeLayout stored at construction, which narrows ViewBinding's View return
   * type so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no container. It forwards a null parent and false, so the layout is
   * inflated without layout params built from a parent and is left unattached.
   */
  @NonNull
  public static ActivityChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. Passing attachToParent as true requires a non-null
   * parent, because addView is then called on it. With false, parent may be null and is used only
   * while inflating.
   */
  @NonNull
  public static ActivityChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when the caller wants attaching. With a non-null
    // parent, LayoutInflater still builds the root's layout params from that parent, but it
    // returns the inflated root rather than the parent. bind therefore receives the layout's own
    // root. With true here, inflate would return the parent, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_choose_photo, parent, false);
    // Attaching by hand after inflation places the view in parent just as the inflater would,
    // while root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView. When attachToParent is true, a missing view therefore throws
    // after the root has already been added to parent, and the caller gets no binding to work
    // with.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the layout's ids, not only one produced by inflate, so code
   * that inflated activity_choose_photo some other way can still bind it. The view must contain
   * every required id and must itself be a RelativeLayout, or this method throws.
   */
  @NonNull
  public static ActivityChoosePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Every step in this block follows the same order: set id, look the view up, break on null.
      // Assigning id before the lookup is what lets the code after the block name the view that
      // failed. A new step that looked up before assigning id would report the previous view's id
      // instead.
      id = R.id.MenuButton;
      // ViewBindings.findChildViewById returns null when no view with the id is found under
      // rootView. Its generic result is assigned to a typed local, so a view whose class is not
      // compatible with the declared type fails with ClassCastException instead of taking the null
      // path.
      ImageButton MenuButton = ViewBindings.findChildViewById(rootView, id);
      if (MenuButton == null) {
        // The break jumps past the return at the end of the block to the code that builds the
        // exception. id still holds the value assigned just before the failed lookup.
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangeBg;
      RelativeLayout btnChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBg == null) {
        // Worked example: if btnBack is found but btnChangeBg is not, id was last set to
        // R.id.btnChangeBg, the break leaves the block, and the exception names btnChangeBg. The
        // lookups from btnChooseBg onward never run, so any other missing ids are not reported in
        // the same failure.
        break missingId;
      }

      id = R.id.btnChooseBg;
      RelativeLayout btnChooseBg = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseBg == null) {
        break missingId;
      }

      id = R.id.btnClearBg;
      TextView btnClearBg = ViewBindings.findChildViewById(rootView, id);
      if (btnClearBg == null) {
        break missingId;
      }

      id = R.id.buttonColor;
      RelativeLayout buttonColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonColor == null) {
        break missingId;
      }

      id = R.id.buttonDel;
      ImageButton buttonDel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDel == null) {
        break missingId;
      }

      id = R.id.buttonENter;
      ImageButton buttonENter = ViewBindings.findChildViewById(rootView, id);
      if (buttonENter == null) {
        break missingId;
      }

      id = R.id.buttonFont;
      RelativeLayout buttonFont = ViewBindings.findChildViewById(rootView, id);
      if (buttonFont == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonSpace1;
      ImageButton buttonSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace1 == null) {
        break missingId;
      }

      id = R.id.buttona;
      ImageButton buttona = ViewBindings.findChildViewById(rootView, id);
      if (buttona == null) {
        break missingId;
      }

      id = R.id.buttonb;
      ImageButton buttonb = ViewBindings.findChildViewById(rootView, id);
      if (buttonb == null) {
        break missingId;
      }

      id = R.id.buttonc;
      ImageButton buttonc = ViewBindings.findChildViewById(rootView, id);
      if (buttonc == null) {
        break missingId;
      }

      id = R.id.buttonchangeBgColor;
      RelativeLayout buttonchangeBgColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonchangeBgColor == null) {
        break missingId;
      }

      id = R.id.buttoncomma;
      ImageButton buttoncomma = ViewBindings.findChildViewById(rootView, id);
      if (buttoncomma == null) {
        break missingId;
      }

      id = R.id.buttond;
      ImageButton buttond = ViewBindings.findChildViewById(rootView, id);
      if (buttond == null) {
        break missingId;
      }

      id = R.id.buttondot;
      ImageButton buttondot = ViewBindings.findChildViewById(rootView, id);
      if (buttondot == null) {
        break missingId;
      }

      id = R.id.buttone;
      ImageButton buttone = ViewBindings.findChildViewById(rootView, id);
      if (buttone == null) {
        break missingId;
      }

      id = R.id.buttonf;
      ImageButton buttonf = ViewBindings.findChildViewById(rootView, id);
      if (buttonf == null) {
        break missingId;
      }

      id = R.id.buttong;
      ImageButton buttong = ViewBindings.findChildViewById(rootView, id);
      if (buttong == null) {
        break missingId;
      }

      id = R.id.buttonh;
      ImageButton buttonh = ViewBindings.findChildViewById(rootView, id);
      if (buttonh == null) {
        break missingId;
      }

      id = R.id.buttoni;
      ImageButton buttoni = ViewBindings.findChildViewById(rootView, id);
      if (buttoni == null) {
        break missingId;
      }

      id = R.id.buttonj;
      ImageButton buttonj = ViewBindings.findChildViewById(rootView, id);
      if (buttonj == null) {
        break missingId;
      }

      id = R.id.buttonk;
      ImageButton buttonk = ViewBindings.findChildViewById(rootView, id);
      if (buttonk == null) {
        break missingId;
      }

      id = R.id.buttonl;
      ImageButton buttonl = ViewBindings.findChildViewById(rootView, id);
      if (buttonl == null) {
        break missingId;
      }

      id = R.id.buttonm;
      ImageButton buttonm = ViewBindings.findChildViewById(rootView, id);
      if (buttonm == null) {
        break missingId;
      }

      id = R.id.buttonn;
      ImageButton buttonn = ViewBindings.findChildViewById(rootView, id);
      if (buttonn == null) {
        break missingId;
      }

      id = R.id.buttonnum;
      ImageButton buttonnum = ViewBindings.findChildViewById(rootView, id);
      if (buttonnum == null) {
        break missingId;
      }

      id = R.id.buttono;
      ImageButton buttono = ViewBindings.findChildViewById(rootView, id);
      if (buttono == null) {
        break missingId;
      }

      id = R.id.buttonp;
      ImageButton buttonp = ViewBindings.findChildViewById(rootView, id);
      if (buttonp == null) {
        break missingId;
      }

      id = R.id.buttonq;
      ImageButton buttonq = ViewBindings.findChildViewById(rootView, id);
      if (buttonq == null) {
        break missingId;
      }

      id = R.id.buttonr;
      ImageButton buttonr = ViewBindings.findChildViewById(rootView, id);
      if (buttonr == null) {
        break missingId;
      }

      id = R.id.buttons;
      ImageButton buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.buttonshift;
      ImageButton buttonshift = ViewBindings.findChildViewById(rootView, id);
      if (buttonshift == null) {
        break missingId;
      }

      id = R.id.buttont;
      ImageButton buttont = ViewBindings.findChildViewById(rootView, id);
      if (buttont == null) {
        break missingId;
      }

      id = R.id.buttonu;
      ImageButton buttonu = ViewBindings.findChildViewById(rootView, id);
      if (buttonu == null) {
        break missingId;
      }

      id = R.id.buttonv;
      ImageButton buttonv = ViewBindings.findChildViewById(rootView, id);
      if (buttonv == null) {
        break missingId;
      }

      id = R.id.buttonw;
      ImageButton buttonw = ViewBindings.findChildViewById(rootView, id);
      if (buttonw == null) {
        break missingId;
      }

      id = R.id.buttonx;
      ImageButton buttonx = ViewBindings.findChildViewById(rootView, id);
      if (buttonx == null) {
        break missingId;
      }

      id = R.id.buttony;
      ImageButton buttony = ViewBindings.findChildViewById(rootView, id);
      if (buttony == null) {
        break missingId;
      }

      id = R.id.buttonz;
      ImageButton buttonz = ViewBindings.findChildViewById(rootView, id);
      if (buttonz == null) {
        break missingId;
      }

      id = R.id.changeWeight;
      LinearLayout changeWeight = ViewBindings.findChildViewById(rootView, id);
      if (changeWeight == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delIcon;
      ImageView delIcon = ViewBindings.findChildViewById(rootView, id);
      if (delIcon == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.enterIcon;
      ImageView enterIcon = ViewBindings.findChildViewById(rootView, id);
      if (enterIcon == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The failure message is built from the resource name, so a missing view here is reported as
      // iv_image, not as ivImage.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.keyboardPreview;
      RelativeLayout keyboardPreview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPreview == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.landscapeButton;
      LinearLayout landscapeButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeButton == null) {
        break missingId;
      }

      id = R.id.p1;
      TextView p1 = ViewBindings.findChildViewById(rootView, id);
      if (p1 == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.potraitButton;
      LinearLayout potraitButton = ViewBindings.findChildViewById(rootView, id);
      if (potraitButton == null) {
        break missingId;
      }

      id = R.id.relativeChangeWight;
      LinearLayout relativeChangeWight = ViewBindings.findChildViewById(rootView, id);
      if (relativeChangeWight == null) {
        break missingId;
      }

      id = R.id.setTranparentKeySeekBar;
      SeekBar setTranparentKeySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (setTranparentKeySeekBar == null) {
        break missingId;
      }

      id = R.id.shiftIcon;
      ImageView shiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (shiftIcon == null) {
        break missingId;
      }

      id = R.id.spaceIcon;
      ImageView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewa;
      TextView textViewa = ViewBindings.findChildViewById(rootView, id);
      if (textViewa == null) {
        break missingId;
      }

      id = R.id.textViewb;
      TextView textViewb = ViewBindings.findChildViewById(rootView, id);
      if (textViewb == null) {
        break missingId;
      }

      id = R.id.textViewc;
      TextView textViewc = ViewBindings.findChildViewById(rootView, id);
      if (textViewc == null) {
        break missingId;
      }

      id = R.id.textViewcomma;
      TextView textViewcomma = ViewBindings.findChildViewById(rootView, id);
      if (textViewcomma == null) {
        break missingId;
      }

      id = R.id.textViewd;
      TextView textViewd = ViewBindings.findChildViewById(rootView, id);
      if (textViewd == null) {
        break missingId;
      }

      id = R.id.textViewdot;
      TextView textViewdot = ViewBindings.findChildViewById(rootView, id);
      if (textViewdot == null) {
        break missingId;
      }

      id = R.id.textViewe;
      TextView textViewe = ViewBindings.findChildViewById(rootView, id);
      if (textViewe == null) {
        break missingId;
      }

      id = R.id.textViewf;
      TextView textViewf = ViewBindings.findChildViewById(rootView, id);
      if (textViewf == null) {
        break missingId;
      }

      id = R.id.textViewg;
      TextView textViewg = ViewBindings.findChildViewById(rootView, id);
      if (textViewg == null) {
        break missingId;
      }

      id = R.id.textViewh;
      TextView textViewh = ViewBindings.findChildViewById(rootView, id);
      if (textViewh == null) {
        break missingId;
      }

      id = R.id.textViewi;
      TextView textViewi = ViewBindings.findChildViewById(rootView, id);
      if (textViewi == null) {
        break missingId;
      }

      id = R.id.textViewj;
      TextView textViewj = ViewBindings.findChildViewById(rootView, id);
      if (textViewj == null) {
        break missingId;
      }

      id = R.id.textViewk;
      TextView textViewk = ViewBindings.findChildViewById(rootView, id);
      if (textViewk == null) {
        break missingId;
      }

      id = R.id.textViewl;
      TextView textViewl = ViewBindings.findChildViewById(rootView, id);
      if (textViewl == null) {
        break missingId;
      }

      id = R.id.textViewm;
      TextView textViewm = ViewBindings.findChildViewById(rootView, id);
      if (textViewm == null) {
        break missingId;
      }

      id = R.id.textViewn;
      TextView textViewn = ViewBindings.findChildViewById(rootView, id);
      if (textViewn == null) {
        break missingId;
      }

      id = R.id.textViewnum;
      TextView textViewnum = ViewBindings.findChildViewById(rootView, id);
      if (textViewnum == null) {
        break missingId;
      }

      id = R.id.textViewo;
      TextView textViewo = ViewBindings.findChildViewById(rootView, id);
      if (textViewo == null) {
        break missingId;
      }

      id = R.id.textViewp;
      TextView textViewp = ViewBindings.findChildViewById(rootView, id);
      if (textViewp == null) {
        break missingId;
      }

      id = R.id.textViewq;
      TextView textViewq = ViewBindings.findChildViewById(rootView, id);
      if (textViewq == null) {
        break missingId;
      }

      id = R.id.textViewr;
      TextView textViewr = ViewBindings.findChildViewById(rootView, id);
      if (textViewr == null) {
        break missingId;
      }

      id = R.id.textViews;
      TextView textViews = ViewBindings.findChildViewById(rootView, id);
      if (textViews == null) {
        break missingId;
      }

      id = R.id.textViewt;
      TextView textViewt = ViewBindings.findChildViewById(rootView, id);
      if (textViewt == null) {
        break missingId;
      }

      id = R.id.textViewu;
      TextView textViewu = ViewBindings.findChildViewById(rootView, id);
      if (textViewu == null) {
        break missingId;
      }

      id = R.id.textViewv;
      TextView textViewv = ViewBindings.findChildViewById(rootView, id);
      if (textViewv == null) {
        break missingId;
      }

      id = R.id.textVieww;
      TextView textVieww = ViewBindings.findChildViewById(rootView, id);
      if (textVieww == null) {
        break missingId;
      }

      id = R.id.textViewx;
      TextView textViewx = ViewBindings.findChildViewById(rootView, id);
      if (textViewx == null) {
        break missingId;
      }

      id = R.id.textViewy;
      TextView textViewy = ViewBindings.findChildViewById(rootView, id);
      if (textViewy == null) {
        break missingId;
      }

      // Last lookup in the block. Getting past this check means every id was found, so the
      // constructor below receives only non-null views.
      id = R.id.textViewz;
      TextView textViewz = ViewBindings.findChildViewById(rootView, id);
      if (textViewz == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after every child lookup has
      // succeeded. A root of the wrong type is therefore reported as ClassCastException only when
      // no id is missing; otherwise the missing-view exception comes first. This argument list has
      // to stay in the constructor's parameter order.
      return new ActivityChoosePhotoBinding((RelativeLayout) rootView, MenuButton, btnBack,
          btnChangeBg, btnChooseBg, btnClearBg, buttonColor, buttonDel, buttonENter, buttonFont,
          buttonLayout, buttonSpace1, buttona, buttonb, buttonc, buttonchangeBgColor, buttoncomma,
          buttond, buttondot, buttone, buttonf, buttong, buttonh, buttoni, buttonj, buttonk,
          buttonl, buttonm, buttonn, buttonnum, buttono, buttonp, buttonq, buttonr, buttons,
          buttonshift, buttont, buttonu, buttonv, buttonw, buttonx, buttony, buttonz, changeWeight,
          closeButton, delIcon, emojiButton, enterIcon, imageView1, ivImage, keyboardPreview, l1,
          landscapeButton, p1, percentage, potraitButton, relativeChangeWight, setTranparentKeySeekBar,
          shiftIcon, spaceIcon, textView1, textViewa, textViewb, textViewc, textViewcomma, textViewd,
          textViewdot, textViewe, textViewf, textViewg, textViewh, textViewi, textViewj, textViewk,
          textViewl, textViewm, textViewn, textViewnum, textViewo, textViewp, textViewq, textViewr,
          textViews, textViewt, textViewu, textViewv, textVieww, textViewx, textViewy, textViewz);
    }
    // Reached only through a break, because a successful run returns inside the block.
    // getResourceName turns the numeric id into the package-qualified resource name, which ends in
    // a form such as id/btnChangeBg, so the message names the layout id rather than a number. It
    // uses rootView's Resources, the same view tree that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it, and
    // callers get no compile-time signal that a layout lacking a required id will fail here. The
    // message is the fixed prefix followed by the resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
