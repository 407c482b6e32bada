/*
 * Holds typed references to the views of the mykeyboard10 layout, so callers reach each child
 * through a final field instead of searching the view tree. Control enters through either inflate
 * overload, which builds the tree from R.layout.mykeyboard10, optionally adds it to a parent, and
 * hands the root to bind. bind resolves every required child id against that root and throws at
 * the first id it cannot find. When every lookup succeeds, it passes the root and the found views
 * to the private constructor. Once built, an instance's fields cannot change, so it stays tied to
 * the one view tree it was bound to.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.dk.TextureVideoView;
import com.evvoro.myphotokeyboard.HorizontalListView;
import com.evvoro.myphotokeyboard.MyKeyboardView;
import com.evvoro.myphotokeyboard.R;

/**
 * Meets the ViewBinding contract through getRoot. Because the constructor is private, bind is the
 * only route by which instances are created.
 */
public final class Mykeyboard10Binding implements ViewBinding {
  /**
   * The layout's root, cast to RelativeLayout in bind. Unlike the child fields it is private and
   * is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and non-null by construction, because bind calls the
   * constructor only after each lookup has returned a view, so callers need no null checks.
   */
  @NonNull
  public final RelativeLayout StickerContents;

  @NonNull
  public final GridView StickerGrid;

  @NonNull
  public final ImageButton addTemplate;

  @NonNull
  public final ImageButton artCelebration;

  @NonNull
  public final ImageButton artEaster;

  @NonNull
  public final ImageButton artFood;

  @NonNull
  public final ImageButton artFun;

  @NonNull
  public final ImageButton artLove;

  @NonNull
  public final ImageButton artMood;

  @NonNull
  public final ImageButton artNature;

  @NonNull
  public final ImageButton btnEmoji;

  @NonNull
  public final ImageButton btnEmojiHeart;

  @NonNull
  public final ImageButton btnFancyFont;

  /**
   * Typed ImageView, not ImageButton like the neighbouring button fields, so only ImageView
   * methods are reachable through it. The layout may give this id any ImageView subclass, because
   * bind's lookup casts only to ImageView.
   */
  @NonNull
  public final ImageView btnGif;

  @NonNull
  public final ImageButton btnSticker;

  @NonNull
  public final ImageButton btnTheme;

  @NonNull
  public final ImageButton closeImeButton;

  @NonNull
  public final ImageButton closeSticker;

  @NonNull
  public final ImageButton closestickerkeyboard;

  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final RelativeLayout contents1;

  @NonNull
  public final RelativeLayout customMenulay;

  @NonNull
  public final RelativeLayout customTextOptionPad;

  @NonNull
  public final RelativeLayout customTextOptionPad1;

  @NonNull
  public final ImageButton emojisTab1Bell;

  @NonNull
  public final ImageButton emojisTab1Car;

  @NonNull
  public final ImageButton emojisTab1Delete;

  @NonNull
  public final ImageButton emojisTab1Flower;

  @NonNull
  public final ImageButton emojisTab1People;

  @NonNull
  public final ImageButton emojisTab1Symbol;

  /**
   * Typed with the project's TextureVideoView. A layout that declares this id with a different
   * class fails in bind with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final TextureVideoView fishView;

  @NonNull
  public final FrameLayout flTemplate;

  @NonNull
  public final GridView gridView1;

  @NonNull
  public final LinearLayout hintword;

  @NonNull
  public final HorizontalListView horizontalListView1;

  @NonNull
  public final LinearLayout hsHeaderanimal;

  @NonNull
  public final ImageButton ivbtnGifDownload;

  @NonNull
  public final MyKeyboardView keyboard;

  @NonNull
  public final ListView keyboardlang;

  @NonNull
  public final LinearLayout keyboardly;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llHeaderanimal;

  @NonNull
  public final LinearLayout llTopBg;

  @NonNull
  public final RelativeLayout mainMenuLay;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final RelativeLayout relativeVideo;

  @NonNull
  public final LinearLayout rlHeaderart;

  @NonNull
  public final LinearLayout rlHeadertext;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final ImageButton setKeyboardLay1Btn;

  @NonNull
  public final ImageButton setKeyboardLay2Btn;

  @NonNull
  public final HorizontalListView stickerList;

  @NonNull
  public final RelativeLayout stickerTop;

  @NonNull
  public final RelativeLayout stickerpatti;

  @NonNull
  public final RelativeLayout templateLayout;

  /**
   * Typed as plain View, so the layout may declare any view class for this id. It is the only
   * child field without a narrower type.
   */
  @NonNull
  public final View view1;

  /**
   * Stores the references it is given without checking them, so the non-null guarantee on the
   * fields rests entirely on bind. Adding a view to the binding means adding a field, a parameter
   * here, an assignment, a lookup in bind and an argument in bind's constructor call, all in
   * matching positions.
   */
  private Mykeyboard10Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout StickerContents, @NonNull GridView StickerGrid,
      @NonNull ImageButton addTemplate, @NonNull ImageButton artCelebration,
      @NonNull ImageButton artEaster, @NonNull ImageButton artFood, @NonNull ImageButton artFun,
      @NonNull ImageButton artLove, @NonNull ImageButton artMood, @NonNull ImageButton artNature,
      @NonNull ImageButton btnEmoji, @NonNull ImageButton btnEmojiHeart,
      @NonNull ImageButton btnFancyFont, @NonNull ImageView btnGif, @NonNull ImageButton btnSticker,
      @NonNull ImageButton btnTheme, @NonNull ImageButton closeImeButton,
      @NonNull ImageButton closeSticker, @NonNull ImageButton closestickerkeyboard,
      @NonNull RelativeLayout contents, @NonNull RelativeLayout contents1,
      @NonNull RelativeLayout customMenulay, @NonNull RelativeLayout customTextOptionPad,
      @NonNull RelativeLayout customTextOptionPad1, @NonNull ImageButton emojisTab1Bell,
      @NonNull ImageButton emojisTab1Car, @NonNull ImageButton emojisTab1Delete,
      @NonNull ImageButton emojisTab1Flower, @NonNull ImageButton emojisTab1People,
      @NonNull ImageButton emojisTab1Symbol, @NonNull TextureVideoView fishView,
      @NonNull FrameLayout flTemplate, @NonNull GridView gridView1, @NonNull LinearLayout hintword,
      @NonNull HorizontalListView horizontalListView1, @NonNull LinearLayout hsHeaderanimal,
      @NonNull ImageButton ivbtnGifDownload, @NonNull MyKeyboardView keyboard,
      @NonNull ListView keyboardlang, @NonNull LinearLayout keyboardly, @NonNull ListView listView,
      @NonNull LinearLayout llHeaderanimal, @NonNull LinearLayout llTopBg,
      @NonNull RelativeLayout mainMenuLay, @NonNull ImageButton moreButton,
      @NonNull RelativeLayout relativeVideo, @NonNull LinearLayout rlHeaderart,
      @NonNull LinearLayout rlHeadertext, @NonNull LinearLayout rlTop,
      @NonNull ImageButton setKeyboardLay1Btn, @NonNull ImageButton setKeyboardLay2Btn,
      @NonNull HorizontalListView stickerList, @NonNull RelativeLayout stickerTop,
      @NonNull RelativeLayout stickerpatti, @NonNull RelativeLayout templateLayout,
      @NonNull View view1) {
    this.rootView = rootView;
    this.StickerContents = StickerContents;
    this.StickerGrid = StickerGrid;
    this.addTemplate = addTemplate;
    this.artCelebration = artCelebration;
    this.artEaster = artEaster;
    this.artFood = artFood;
    this.artFun = artFun;
    this.artLove = artLove;
    this.artMood = artMood;
    this.artNature = artNature;
    this.btnEmoji = btnEmoji;
    this.btnEmojiHeart = btnEmojiHeart;
    this.btnFancyFont = btnFancyFont;
    this.btnGif = btnGif;
    this.btnSticker = btnSticker;
    this.btnTheme = btnTheme;
    this.closeImeButton = closeImeButton;
    this.closeSticker = closeSticker;
    this.closestickerkeyboard = closestickerkeyboard;
    this.contents = contents;
    this.contents1 = contents1;
    this.customMenulay = customMenulay;
    this.customTextOptionPad = customTextOptionPad;
    this.customTextOptionPad1 = customTextOptionPad1;
    this.emojisTab1Bell = emojisTab1Bell;
    this.emojisTab1Car = emojisTab1Car;
    this.emojisTab1Delete = emojisTab1Delete;
    this.emojisTab1Flower = emojisTab1Flower;
    this.emojisTab1People = emojisTab1People;
    this.emojisTab1Symbol = emojisTab1Symbol;
    this.fishView = fishView;
    this.flTemplate = flTemplate;
    this.gridView1 = gridView1;
    this.hintword = hintword;
    this.horizontalListView1 = horizontalListView1;
    this.hsHeaderanimal = hsHeaderanimal;
    this.ivbtnGifDownload = ivbtnGifDownload;
    this.keyboard = keyboard;
    this.keyboardlang = keyboardlang;
    this.keyboardly = keyboardly;
    this.listView = listView;
    this.llHeaderanimal = llHeaderanimal;
    this.llTopBg = llTopBg;
    this.mainMenuLay = mainMenuLay;
    this.moreButton = moreButton;
    this.relativeVideo = relativeVideo;
    this.rlHeaderart = rlHeaderart;
    this.rlHeadertext = rlHeadertext;
    this.rlTop = rlTop;
    this.setKeyboardLay1Btn = setKeyboardLay1Btn;
    this.setKeyboardLay2Btn = setKeyboardLay2Btn;
    this.stickerList = stickerList;
    this.stickerTop = stickerTop;
    this.stickerpatti = stickerpatti;
    this.templateLayout = templateLayout;
    this.view1 = view1;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without a
   * cast. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot generate layout params for the root, so the root's
   * layout_ attributes take no effect until it is placed in a container.
   */
  @NonNull
  public static Mykeyboard10Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the parent.addView branch in the
    // other overload is never taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mykeyboard10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asked to attach. LayoutInflater.inflate
    // returns the parent rather than the inflated root when it attaches itself, and bind needs the
    // layout's own root. Passing parent still lets the inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.mykeyboard10, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
    // true, or the addView call throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing child throws from here after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Can be called on a view that was inflated elsewhere. The view must be the RelativeLayout root
   * of this layout, because the cast before the constructor call throws ClassCastException for any
   * other class. That cast is reached only after every lookup has succeeded.
   */
  @NonNull
  public static Mykeyboard10Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing ends the search.
    int id;
    // The labelled block lets each failed lookup break straight to the exception code after the
    // block, skipping the constructor call. Successful binding leaves through the return inside
    // the block.
    missingId: {
      // id is written before each lookup and not reset afterwards, so when a break happens it
      // still holds the id that was not found, which the code after the block reports.
      id = R.id.StickerContents;
      // ViewBindings.findChildViewById returns null when no view below rootView has the id. The
      // result is cast to the local's declared type through the generic return, so a view of the
      // wrong class throws ClassCastException here instead of breaking out.
      RelativeLayout StickerContents = ViewBindings.findChildViewById(rootView, id);
      if (StickerContents == null) {
        break missingId;
      }

      id = R.id.StickerGrid;
      GridView StickerGrid = ViewBindings.findChildViewById(rootView, id);
      if (StickerGrid == null) {
        break missingId;
      }

      // Worked case: if the layout lacks both addTemplate and art_food, the first two lookups
      // succeed and this one returns null, leaving id equal to R.id.addTemplate. The break then
      // skips the art_food lookup entirely, so only addTemplate is named in the exception even
      // though two views are missing.
      id = R.id.addTemplate;
      ImageButton addTemplate = ViewBindings.findChildViewById(rootView, id);
      if (addTemplate == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case names here, so R.id.art_celebration is held by
      // artCelebration. The error message carries the id's resource name, not the field name.
      id = R.id.art_celebration;
      ImageButton artCelebration = ViewBindings.findChildViewById(rootView, id);
      if (artCelebration == null) {
        break missingId;
      }

      id = R.id.art_easter;
      ImageButton artEaster = ViewBindings.findChildViewById(rootView, id);
      if (artEaster == null) {
        break missingId;
      }

      id = R.id.art_food;
      ImageButton artFood = ViewBindings.findChildViewById(rootView, id);
      if (artFood == null) {
        break missingId;
      }

      id = R.id.art_fun;
      ImageButton artFun = ViewBindings.findChildViewById(rootView, id);
      if (artFun == null) {
        break missingId;
      }

      id = R.id.art_love;
      ImageButton artLove = ViewBindings.findChildViewById(rootView, id);
      if (artLove == null) {
        break missingId;
      }

      id = R.id.art_mood;
      ImageButton artMood = ViewBindings.findChildViewById(rootView, id);
      if (artMood == null) {
        break missingId;
      }

      id = R.id.art_nature;
      ImageButton artNature = ViewBindings.findChildViewById(rootView, id);
      if (artNature == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      ImageButton btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_emoji_heart;
      ImageButton btnEmojiHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiHeart == null) {
        break missingId;
      }

      id = R.id.btn_fancyFont;
      ImageButton btnFancyFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFancyFont == null) {
        break missingId;
      }

      id = R.id.btn_gif;
      ImageView btnGif = ViewBindings.findChildViewById(rootView, id);
      if (btnGif == null) {
        break missingId;
      }

      // The id keeps its capital letter as btn_Sticker, while the local and the field are
      // btnSticker. Searches in the layout must use the resource spelling.
      id = R.id.btn_Sticker;
      ImageButton btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.btnTheme;
      ImageButton btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      id = R.id.closeImeButton;
      ImageButton closeImeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImeButton == null) {
        break missingId;
      }

      id = R.id.closeSticker;
      ImageButton closeSticker = ViewBindings.findChildViewById(rootView, id);
      if (closeSticker == null) {
        break missingId;
      }

      id = R.id.closestickerkeyboard;
      ImageButton closestickerkeyboard = ViewBindings.findChildViewById(rootView, id);
      if (closestickerkeyboard == null) {
        break missingId;
      }

      id = R.id.contents;
      RelativeLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.contents1;
      RelativeLayout contents1 = ViewBindings.findChildViewById(rootView, id);
      if (contents1 == null) {
        break missingId;
      }

      id = R.id.customMenulay;
      RelativeLayout customMenulay = ViewBindings.findChildViewById(rootView, id);
      if (customMenulay == null) {
        break missingId;
      }

      id = R.id.customText_option_pad;
      RelativeLayout customTextOptionPad = ViewBindings.findChildViewById(rootView, id);
      if (customTextOptionPad == null) {
        break missingId;
      }

      id = R.id.customText_option_pad1;
      RelativeLayout customTextOptionPad1 = ViewBindings.findChildViewById(rootView, id);
      if (customTextOptionPad1 == null) {
        break missingId;
      }

      id = R.id.emojis_tab_1_bell;
      ImageButton emojisTab1Bell = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1Bell == null) {
        break missingId;
      }

      id = R.id.emojis_tab_1_car;
      ImageButton emojisTab1Car = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1Car == null) {
        break missingId;
      }

      id = R.id.emojis_tab_1_delete;
      ImageButton emojisTab1Delete = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1Delete == null) {
        break missingId;
      }

      id = R.id.emojis_tab_1_flower;
      ImageButton emojisTab1Flower = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1Flower == null) {
        break missingId;
      }

      id = R.id.emojis_tab_1_people;
      ImageButton emojisTab1People = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1People == null) {
        break missingId;
      }

      id = R.id.emojis_tab_1_symbol;
      ImageButton emojisTab1Symbol = ViewBindings.findChildViewById(rootView, id);
      if (emojisTab1Symbol == null) {
        break missingId;
      }

      id = R.id.fish_view;
      TextureVideoView fishView = ViewBindings.findChildViewById(rootView, id);
      if (fishView == null) {
        break missingId;
      }

      id = R.id.fl_template;
      FrameLayout flTemplate = ViewBindings.findChildViewById(rootView, id);
      if (flTemplate == null) {
        break missingId;
      }

      id = R.id.gridView1;
      GridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.hintword;
      LinearLayout hintword = ViewBindings.findChildViewById(rootView, id);
      if (hintword == null) {
        break missingId;
      }

      id = R.id.horizontalListView1;
      HorizontalListView horizontalListView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalListView1 == null) {
        break missingId;
      }

      id = R.id.hs_headeranimal;
      LinearLayout hsHeaderanimal = ViewBindings.findChildViewById(rootView, id);
      if (hsHeaderanimal == null) {
        break missingId;
      }

      id = R.id.ivbtn_gif_download;
      ImageButton ivbtnGifDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivbtnGifDownload == null) {
        break missingId;
      }

      id = R.id.keyboard;
      MyKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.keyboardlang;
      ListView keyboardlang = ViewBindings.findChildViewById(rootView, id);
      if (keyboardlang == null) {
        break missingId;
      }

      id = R.id.keyboardly;
      LinearLayout keyboardly = ViewBindings.findChildViewById(rootView, id);
      if (keyboardly == null) {
        break missingId;
      }

      // R.id.list_view and R.id.keyboardlang both bind ListView fields. Each lookup goes by id
      // alone, so which view fills which field depends only on the ids in the layout.
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_headeranimal;
      LinearLayout llHeaderanimal = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderanimal == null) {
        break missingId;
      }

      id = R.id.llTopBg;
      LinearLayout llTopBg = ViewBindings.findChildViewById(rootView, id);
      if (llTopBg == null) {
        break missingId;
      }

      id = R.id.mainMenuLay;
      RelativeLayout mainMenuLay = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuLay == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.relative_video;
      RelativeLayout relativeVideo = ViewBindings.findChildViewById(rootView, id);
      if (relativeVideo == null) {
        break missingId;
      }

      id = R.id.rl_headerart;
      LinearLayout rlHeaderart = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderart == null) {
        break missingId;
      }

      id = R.id.rl_headertext;
      LinearLayout rlHeadertext = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadertext == null) {
        break missingId;
      }

      id = R.id.rl_top;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.setKeyboardLay1Btn;
      ImageButton setKeyboardLay1Btn = ViewBindings.findChildViewById(rootView, id);
      if (setKeyboardLay1Btn == null) {
        break missingId;
      }

      id = R.id.setKeyboardLay2Btn;
      ImageButton setKeyboardLay2Btn = ViewBindings.findChildViewById(rootView, id);
      if (setKeyboardLay2Btn == null) {
        break missingId;
      }

      id = R.id.stickerList;
      HorizontalListView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.sticker_top;
      RelativeLayout stickerTop = ViewBindings.findChildViewById(rootView, id);
      if (stickerTop == null) {
        break missingId;
      }

      id = R.id.stickerpatti;
      RelativeLayout stickerpatti = ViewBindings.findChildViewById(rootView, id);
      if (stickerpatti == null) {
        break missingId;
      }

      id = R.id.templateLayout;
      RelativeLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      // The last required lookup. Because view1 is typed View, any view class with this id passes,
      // so only its absence can stop binding here.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The arguments follow the constructor's parameter
      // order exactly. Because many share a type, such as the ImageButtons, a swapped pair would
      // still compile and bind fields to the wrong views. rootView is cast here, after the
      // lookups, so a root of another class with all children present throws ClassCastException
      // rather than the missing-view error.
      return new Mykeyboard10Binding((RelativeLayout) rootView, StickerContents, StickerGrid,
          addTemplate, artCelebration, artEaster, artFood, artFun, artLove, artMood, artNature,
          btnEmoji, btnEmojiHeart, btnFancyFont, btnGif, btnSticker, btnTheme, closeImeButton,
          closeSticker, closestickerkeyboard, contents, contents1, customMenulay,
          customTextOptionPad, customTextOptionPad1, emojisTab1Bell, emojisTab1Car,
          emojisTab1Delete, emojisTab1Flower, emojisTab1People, emojisTab1Symbol, fishView,
          flTemplate, gridView1, hintword, horizontalListView1, hsHeaderanimal, ivbtnGifDownload,
          keyboard, keyboardlang, keyboardly, listView, llHeaderanimal, llTopBg, mainMenuLay,
          moreButton, relativeVideo, rlHeaderart, rlHeadertext, rlTop, setKeyboardLay1Btn,
          setKeyboardLay2Btn, stickerList, stickerTop, stickerpatti, templateLayout, view1);
    }
    // The message uses the full resource name rather than the integer. For example, a missing
    // R.id.StickerGrid is reported as "Missing required view with ID:
    // com.evvoro.myphotokeyboard:id/StickerGrid".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and other callers pass it on without declaring
    // it. No binding object exists when it is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
