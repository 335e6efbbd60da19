/*
 * Ties the activity_ai_pro layout to typed references: inflate builds the view tree, bind looks up
 * the ten required children by id, and the private constructor stores them so callers read fields
 * instead of searching the tree. Every entry point fails fast when a child is absent, so an
 * instance exists only when all its fields are set.
 */
package com.torvavel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.toolbox.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class ActivityAiProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RadioButton rbAdb;

  @NonNull
  public final RadioButton rbControl;

  @NonNull
  public final RadioButton rbDaily;

  @NonNull
  public final RadioButton rbWork;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final Spinner spinnerApi;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvModeTitle;

  private ActivityAiProBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSend,
      @NonNull EditText etInput, @NonNull RadioButton rbAdb, @NonNull RadioButton rbControl,
      @NonNull RadioButton rbDaily, @NonNull RadioButton rbWork, @NonNull RadioGroup rgMode,
      @NonNull Spinner spinnerApi, @NonNull TextView tvChat, @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.rbAdb = rbAdb;
    this.rbControl = rbControl;
    this.rbDaily = rbDaily;
    this.rbWork = rbWork;
    this.rgMode = rgMode;
    this.spinnerApi = spinnerApi;
    this.tvChat = tvChat;
    this.tvModeTitle = tvModeTitle;
  }

  /**
   * Returns the top-level LinearLayout of the inflated layout, the view to place on screen or into
   * a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiProBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. attachToRoot
    // stays false so the returned view is the layout's own root rather than the parent, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_ai_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiProBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if btnSend is found
    // but etInput is not, id still holds R.id.etInput when control leaves the block.
    missingId: {
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rbAdb;
      RadioButton rbAdb = ViewBindings.findChildViewById(rootView, id);
      if (rbAdb == null) {
        break missingId;
      }

      id = R.id.rbControl;
      RadioButton rbControl = ViewBindings.findChildViewById(rootView, id);
      if (rbControl == null) {
        break missingId;
      }

      id = R.id.rbDaily;
      RadioButton rbDaily = ViewBindings.findChildViewById(rootView, id);
      if (rbDaily == null) {
        break missingId;
      }

      id = R.id.rbWork;
      RadioButton rbWork = ViewBindings.findChildViewById(rootView, id);
      if (rbWork == null) {
        break missingId;
      }

      id = R.id.rgMode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.spinnerApi;
      Spinner spinnerApi = ViewBindings.findChildViewById(rootView, id);
      if (spinnerApi == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvModeTitle;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAiProBinding((LinearLayout) rootView, btnSend, etInput, rbAdb, rbControl,
          rbDaily, rbWork, rgMode, spinnerApi, tvChat, tvModeTitle);
    }
    // getResourceName returns the full "package:id/name" form, so the message names the absent
    // view, for example ending in "id/etInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
