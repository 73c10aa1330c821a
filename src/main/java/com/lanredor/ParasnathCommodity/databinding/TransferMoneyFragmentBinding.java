/*
 * Gives typed access to the transfer_money_fragment layout: a ScrollView root and eleven views
 * found below it, among them four EditTexts, a RadioGroup, a TabLayout and a MaterialSpinner.
 * inflate creates the layout and hands its root to bind, which looks up each id in a fixed order
 * and either constructs the object or throws with the name of the first id it did not find.
 */
package com.lanredor.ParasnathCommodity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lanredor.ParasnathCommodity.R;

public final class TransferMoneyFragmentBinding implements ViewBinding {
  /**
   * A ScrollView takes a single direct child, so most of the eleven views sit deeper in the tree;
   * the subtree-wide lookups in bind still reach them.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final ConstraintLayout clPosition;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etReceiver;

  @NonNull
  public final LinearLayout llTransfer;

  @NonNull
  public final RadioGroup rgMoneyType;

  /**
   * The lookup result is assigned to the field's own class, so a layout element of another class
   * at sp_position or tab_transfer_option fails with ClassCastException rather than the missing-id
   * message.
   */
  @NonNull
  public final MaterialSpinner spPosition;

  @NonNull
  public final TabLayout tabTransferOption;

  @NonNull
  public final TextView tvSender;

  /**
   * Private and called only from bind once all eleven lookups have returned views, so every final
   * field is non-null.
   */
  private TransferMoneyFragmentBinding(@NonNull ScrollView rootView, @NonNull Button bSubmit,
      @NonNull ConstraintLayout clPosition, @NonNull EditText etAmount, @NonNull EditText etComment,
      @NonNull EditText etPassword, @NonNull EditText etReceiver, @NonNull LinearLayout llTransfer,
      @NonNull RadioGroup rgMoneyType, @NonNull MaterialSpinner spPosition,
      @NonNull TabLayout tabTransferOption, @NonNull TextView tvSender) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.clPosition = clPosition;
    this.etAmount = etAmount;
    this.etComment = etComment;
    this.etPassword = etPassword;
    this.etReceiver = etReceiver;
    this.llTransfer = llTransfer;
    this.rgMoneyType = rgMoneyType;
    this.spPosition = spPosition;
    this.tabTransferOption = tabTransferOption;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are made from the root's XML attributes; the code that later
    // adds getRoot() to a container decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent, and bind would then search and cast
    // parent instead of the ScrollView root.
    View root = inflater.inflate(R.layout.transfer_money_fragment, parent, false);
    // parent has to be non-null on this path, and it gains the view before bind validates the
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferMoneyFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block can name the id that failed.
    int id;
    missingId: {
      // The lookups stop at the first miss: if et_amount and tv_sender were both absent, only
      // et_amount would be reported.
      id = R.id.bSubmit;
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.cl_position;
      ConstraintLayout clPosition = ViewBindings.findChildViewById(rootView, id);
      if (clPosition == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_receiver;
      EditText etReceiver = ViewBindings.findChildViewById(rootView, id);
      if (etReceiver == null) {
        break missingId;
      }

      id = R.id.ll_transfer;
      LinearLayout llTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTransfer == null) {
        break missingId;
      }

      id = R.id.rg_money_type;
      RadioGroup rgMoneyType = ViewBindings.findChildViewById(rootView, id);
      if (rgMoneyType == null) {
        break missingId;
      }

      id = R.id.sp_position;
      MaterialSpinner spPosition = ViewBindings.findChildViewById(rootView, id);
      if (spPosition == null) {
        break missingId;
      }

      id = R.id.tab_transfer_option;
      TabLayout tabTransferOption = ViewBindings.findChildViewById(rootView, id);
      if (tabTransferOption == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a ScrollView.
      return new TransferMoneyFragmentBinding((ScrollView) rootView, bSubmit, clPosition, etAmount,
          etComment, etPassword, etReceiver, llTransfer, rgMoneyType, spPosition, tabTransferOption,
          tvSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the full package:id/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
