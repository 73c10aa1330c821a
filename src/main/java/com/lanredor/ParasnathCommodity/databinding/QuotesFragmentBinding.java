/*
 * Binds the quotes_fragment layout, a ConstraintLayout holding a symbol search box, two switches,
 * a progress bar, a drag-drop-swipe symbol list and two header rows with ask and bid labels, one
 * named for portrait and one for landscape. inflate creates the tree and hands the root to bind.
 * bind resolves eleven ids in alphabetical order and builds the binding only if each one is found;
 * otherwise it throws with the name of the first missing id. Both header rows must exist in the
 * layout, since each is a required lookup.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.lanredor.ParasnathCommodity.R;

public final class QuotesFragmentBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot hands callers that type without a cast on their side.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerAsk;

  @NonNull
  public final TextView headerBid;

  @NonNull
  public final LinearLayout headerLandscape;

  @NonNull
  public final LinearLayout headerPortrait;

  @NonNull
  public final TextView lheaderAsk;

  @NonNull
  public final TextView lheaderBid;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the DragDropSwipeRecyclerView library class. The lookup returns whatever view carries
   * rv_symbols, and a view of a different class there fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final DragDropSwipeRecyclerView rvSymbols;

  @NonNull
  public final SearchView searchSymbol;

  @NonNull
  public final SwitchCompat swAdvanced;

  @NonNull
  public final SwitchCompat swOneClick;

  /**
   * Private; bind is the only path that creates an instance, so the non-null annotations hold.
   */
  private QuotesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerAsk,
      @NonNull TextView headerBid, @NonNull LinearLayout headerLandscape,
      @NonNull LinearLayout headerPortrait, @NonNull TextView lheaderAsk,
      @NonNull TextView lheaderBid, @NonNull ProgressBar progressBar,
      @NonNull DragDropSwipeRecyclerView rvSymbols, @NonNull SearchView searchSymbol,
      @NonNull SwitchCompat swAdvanced, @NonNull SwitchCompat swOneClick) {
    this.rootView = rootView;
    this.headerAsk = headerAsk;
    this.headerBid = headerBid;
    this.headerLandscape = headerLandscape;
    this.headerPortrait = headerPortrait;
    this.lheaderAsk = lheaderAsk;
    this.lheaderBid = lheaderBid;
    this.progressBar = progressBar;
    this.rvSymbols = rvSymbols;
    this.searchSymbol = searchSymbol;
    this.swAdvanced = swAdvanced;
    this.swOneClick = swOneClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root proper layout params without attaching it; addView below
    // attaches only on request, and bind always receives the fragment's own root.
    View root = inflater.inflate(R.layout.quotes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesFragmentBinding bind(@NonNull View rootView) {
    // Holds the last id tried before a break; e.g. if only sw_one_click is absent, ten lookups
    // succeed and the message names sw_one_click.
    int id;
    missingId: {
      id = R.id.header_ask;
      TextView headerAsk = ViewBindings.findChildViewById(rootView, id);
      if (headerAsk == null) {
        break missingId;
      }

      id = R.id.header_bid;
      TextView headerBid = ViewBindings.findChildViewById(rootView, id);
      if (headerBid == null) {
        break missingId;
      }

      id = R.id.header_landscape;
      LinearLayout headerLandscape = ViewBindings.findChildViewById(rootView, id);
      if (headerLandscape == null) {
        break missingId;
      }

      id = R.id.header_portrait;
      LinearLayout headerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headerPortrait == null) {
        break missingId;
      }

      id = R.id.lheader_ask;
      TextView lheaderAsk = ViewBindings.findChildViewById(rootView, id);
      if (lheaderAsk == null) {
        break missingId;
      }

      id = R.id.lheader_bid;
      TextView lheaderBid = ViewBindings.findChildViewById(rootView, id);
      if (lheaderBid == null) {
        break missingId;
      }

      // RequestFragmentBinding uses the same progress_bar id name, but each binding searches only
      // under its own root, so the shared name causes no clash.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_symbols;
      DragDropSwipeRecyclerView rvSymbols = ViewBindings.findChildViewById(rootView, id);
      if (rvSymbols == null) {
        break missingId;
      }

      id = R.id.search_symbol;
      SearchView searchSymbol = ViewBindings.findChildViewById(rootView, id);
      if (searchSymbol == null) {
        break missingId;
      }

      id = R.id.sw_advanced;
      SwitchCompat swAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (swAdvanced == null) {
        break missingId;
      }

      id = R.id.sw_one_click;
      SwitchCompat swOneClick = ViewBindings.findChildViewById(rootView, id);
      if (swOneClick == null) {
        break missingId;
      }

      // Runs once all eleven views are found; the root cast fails with ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new QuotesFragmentBinding((ConstraintLayout) rootView, headerAsk, headerBid,
          headerLandscape, headerPortrait, lheaderAsk, lheaderBid, progressBar, rvSymbols,
          searchSymbol, swAdvanced, swOneClick);
    }
    // Converts the failing id to its resource name and reports it in a NullPointerException; a
    // layout missing any required view fails here on first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
