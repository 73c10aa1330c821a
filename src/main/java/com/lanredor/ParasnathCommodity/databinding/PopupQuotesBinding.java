/*
 * Turns a view tree built from R.layout.popup_quotes into a typed holder with one final field per
 * required view, giving callers direct access to five dividers, six image views, six linear
 * layouts and five text views. Either inflate overload creates the tree and delegates to bind.
 * bind performs twenty-two id lookups under the root and gives up at the first one that finds
 * nothing. The private constructor only stores what bind found, so every field of a returned
 * binding refers to a live view in that tree.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredor.ParasnathCommodity.R;

public final class PopupQuotesBinding implements ViewBinding {
  /**
   * The same object as clLayout; bind passes the cast root for both parameters, and getRoot hands
   * it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final View dividerFifth;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerFourth;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgDetails;

  @NonNull
  public final ImageView imgEsouk;

  @NonNull
  public final ImageView imgExtra;

  @NonNull
  public final ImageView imgFavor;

  @NonNull
  public final ImageView imgTrade;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llEsouk;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final LinearLayout llTrade;

  @NonNull
  public final LinearLayout llWatchlist;

  @NonNull
  public final TextView tvEsouk;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final TextView tvWatchList;

  /**
   * Private so the only way to get an instance is through bind, after every view it receives has
   * been checked for null.
   */
  private PopupQuotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull View dividerFifth, @NonNull View dividerFirst,
      @NonNull View dividerFourth, @NonNull View dividerSecond, @NonNull View dividerThird,
      @NonNull ImageView imgAlert, @NonNull ImageView imgDetails, @NonNull ImageView imgEsouk,
      @NonNull ImageView imgExtra, @NonNull ImageView imgFavor, @NonNull ImageView imgTrade,
      @NonNull LinearLayout llAlert, @NonNull LinearLayout llDetails, @NonNull LinearLayout llEsouk,
      @NonNull LinearLayout llExtra, @NonNull LinearLayout llTrade,
      @NonNull LinearLayout llWatchlist, @NonNull TextView tvEsouk, @NonNull TextView tvExtra,
      @NonNull TextView tvTitle, @NonNull TextView tvTrade, @NonNull TextView tvWatchList) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dividerFifth = dividerFifth;
    this.dividerFirst = dividerFirst;
    this.dividerFourth = dividerFourth;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.imgAlert = imgAlert;
    this.imgDetails = imgDetails;
    this.imgEsouk = imgEsouk;
    this.imgExtra = imgExtra;
    this.imgFavor = imgFavor;
    this.imgTrade = imgTrade;
    this.llAlert = llAlert;
    this.llDetails = llDetails;
    this.llEsouk = llEsouk;
    this.llExtra = llExtra;
    this.llTrade = llTrade;
    this.llWatchlist = llWatchlist;
    this.tvEsouk = tvEsouk;
    this.tvExtra = tvExtra;
    this.tvTitle = tvTitle;
    this.tvTrade = tvTrade;
    this.tvWatchList = tvWatchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the held root itself, so the caller places this view on screen and the fields keep
    // pointing into that same tree.
    return rootView;
  }

  @NonNull
  public static PopupQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout params from a container and
    // unattached; callers that need the XML layout sizes should use the three-argument overload
    // with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the call yields the layout root rather than the parent,
    // then attaches by hand when asked; doing so requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PopupQuotesBinding bind(@NonNull View rootView) {
    // Assumes the inflated root is a ConstraintLayout; otherwise ClassCastException is thrown
    // here, ahead of the lookups.
    ConstraintLayout clLayout = (ConstraintLayout) rootView;
    int id;
    // Lookups follow the field order, which puts divider_fifth before divider_first. Because id is
    // reassigned before each lookup and the first null breaks out, the reported id is the earliest
    // missing one in that order: with both divider_first and tv_watchList absent, the exception
    // names divider_first.
    missingId: {
      id = R.id.divider_fifth;
      View dividerFifth = ViewBindings.findChildViewById(rootView, id);
      if (dividerFifth == null) {
        break missingId;
      }

      id = R.id.divider_first;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.divider_fourth;
      View dividerFourth = ViewBindings.findChildViewById(rootView, id);
      if (dividerFourth == null) {
        break missingId;
      }

      id = R.id.divider_second;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.divider_third;
      View dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      // From here the image views are looked up; each is declared as ImageView, so the matching
      // view in the layout must be of that kind for the assignment to hold.
      id = R.id.img_alert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.img_details;
      ImageView imgDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgDetails == null) {
        break missingId;
      }

      id = R.id.img_esouk;
      ImageView imgEsouk = ViewBindings.findChildViewById(rootView, id);
      if (imgEsouk == null) {
        break missingId;
      }

      id = R.id.img_extra;
      ImageView imgExtra = ViewBindings.findChildViewById(rootView, id);
      if (imgExtra == null) {
        break missingId;
      }

      id = R.id.img_favor;
      ImageView imgFavor = ViewBindings.findChildViewById(rootView, id);
      if (imgFavor == null) {
        break missingId;
      }

      id = R.id.img_trade;
      ImageView imgTrade = ViewBindings.findChildViewById(rootView, id);
      if (imgTrade == null) {
        break missingId;
      }

      // The linear layouts come next; each one is also checked and stored separately, even though
      // the layout may nest the image and text views inside them.
      id = R.id.ll_alert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_esouk;
      LinearLayout llEsouk = ViewBindings.findChildViewById(rootView, id);
      if (llEsouk == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = ViewBindings.findChildViewById(rootView, id);
      if (llExtra == null) {
        break missingId;
      }

      id = R.id.ll_trade;
      LinearLayout llTrade = ViewBindings.findChildViewById(rootView, id);
      if (llTrade == null) {
        break missingId;
      }

      id = R.id.ll_watchlist;
      LinearLayout llWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (llWatchlist == null) {
        break missingId;
      }

      // The last five lookups are text views; tv_watchList is the final check, so it is reported
      // only when every earlier view was found.
      id = R.id.tv_esouk;
      TextView tvEsouk = ViewBindings.findChildViewById(rootView, id);
      if (tvEsouk == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tv_watchList;
      TextView tvWatchList = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchList == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view, which is what makes the non-null
      // annotations on the fields hold.
      return new PopupQuotesBinding((ConstraintLayout) rootView, clLayout, dividerFifth,
          dividerFirst, dividerFourth, dividerSecond, dividerThird, imgAlert, imgDetails, imgEsouk,
          imgExtra, imgFavor, imgTrade, llAlert, llDetails, llEsouk, llExtra, llTrade, llWatchlist,
          tvEsouk, tvExtra, tvTitle, tvTrade, tvWatchList);
    }
    // Turns the failing id into its resource name, for example
    // "com.lanredor.ParasnathCommodity:id/tv_watchList", so the error names the view and not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a dedicated type, so handling a layout
    // without one of these ids means catching that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
