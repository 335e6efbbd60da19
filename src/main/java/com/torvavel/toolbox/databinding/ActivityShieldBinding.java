/*
 * Binds the activity_shield layout, rooted in a ScrollView, to fourteen typed child references:
 * four MaterialButtons, three SwitchCompats and seven TextViews. inflate creates the view tree and
 * hands it to bind, which looks up each id in declaration order and stops at the first absent one,
 * throwing with that id's resource name. The private constructor only stores what bind found, so
 * every public field of a returned binding is non-null and fixed for its lifetime.
 */
package com.torvavel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.toolbox.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityShieldBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnEnableWirelessAdb;

  @NonNull
  public final MaterialButton btnRequestPerms;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final MaterialButton btnStartShizuku;

  @NonNull
  public final SwitchCompat swDetect;

  @NonNull
  public final SwitchCompat swPermission;

  @NonNull
  public final SwitchCompat swShake;

  @NonNull
  public final TextView tvAccessibilityPerm;

  @NonNull
  public final TextView tvOverlayPerm;

  @NonNull
  public final TextView tvShieldStatus;

  @NonNull
  public final TextView tvShizukuStatus;

  @NonNull
  public final TextView tvThreatList;

  @NonNull
  public final TextView tvUsagePerm;

  @NonNull
  public final TextView tvWirelessAdbStatus;

  /**
   * Called only from bind, after every lookup has succeeded. Arguments are matched by position and
   * many share a type, so reordering them in the call at the end of bind would silently bind the
   * wrong views.
   */
  private ActivityShieldBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnEnableWirelessAdb, @NonNull MaterialButton btnRequestPerms,
      @NonNull MaterialButton btnScan, @NonNull MaterialButton btnStartShizuku,
      @NonNull SwitchCompat swDetect, @NonNull SwitchCompat swPermission,
      @NonNull SwitchCompat swShake, @NonNull TextView tvAccessibilityPerm,
      @NonNull TextView tvOverlayPerm, @NonNull TextView tvShieldStatus,
      @NonNull TextView tvShizukuStatus, @NonNull TextView tvThreatList,
      @NonNull TextView tvUsagePerm, @NonNull TextView tvWirelessAdbStatus) {
    this.rootView = rootView;
    this.btnEnableWirelessAdb = btnEnableWirelessAdb;
    this.btnRequestPerms = btnRequestPerms;
    this.btnScan = btnScan;
    this.btnStartShizuku = btnStartShizuku;
    this.swDetect = swDetect;
    this.swPermission = swPermission;
    this.swShake = swShake;
    this.tvAccessibilityPerm = tvAccessibilityPerm;
    this.tvOverlayPerm = tvOverlayPerm;
    this.tvShieldStatus = tvShieldStatus;
    this.tvShizukuStatus = tvShizukuStatus;
    this.tvThreatList = tvThreatList;
    this.tvUsagePerm = tvUsagePerm;
    this.tvWirelessAdbStatus = tvWirelessAdbStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's XML layout
    // params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated ScrollView itself. The parent, if any,
    // only shapes its LayoutParams, and addView attaches it when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShieldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that failed.
    // For example, a layout missing both swShake and tvThreatList reports swShake, because swShake
    // is checked first.
    missingId: {
      id = R.id.btnEnableWirelessAdb;
      MaterialButton btnEnableWirelessAdb = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableWirelessAdb == null) {
        break missingId;
      }

      id = R.id.btnRequestPerms;
      MaterialButton btnRequestPerms = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestPerms == null) {
        break missingId;
      }

      id = R.id.btnScan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnStartShizuku;
      MaterialButton btnStartShizuku = ViewBindings.findChildViewById(rootView, id);
      if (btnStartShizuku == null) {
        break missingId;
      }

      // findChildViewById is generic, and the result is assigned to a SwitchCompat. If the view
      // with this id is of another class, the failure is a ClassCastException rather than the
      // missing-view error.
      id = R.id.swDetect;
      SwitchCompat swDetect = ViewBindings.findChildViewById(rootView, id);
      if (swDetect == null) {
        break missingId;
      }

      id = R.id.swPermission;
      SwitchCompat swPermission = ViewBindings.findChildViewById(rootView, id);
      if (swPermission == null) {
        break missingId;
      }

      id = R.id.swShake;
      SwitchCompat swShake = ViewBindings.findChildViewById(rootView, id);
      if (swShake == null) {
        break missingId;
      }

      id = R.id.tvAccessibilityPerm;
      TextView tvAccessibilityPerm = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityPerm == null) {
        break missingId;
      }

      id = R.id.tvOverlayPerm;
      TextView tvOverlayPerm = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayPerm == null) {
        break missingId;
      }

      id = R.id.tvShieldStatus;
      TextView tvShieldStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldStatus == null) {
        break missingId;
      }

      id = R.id.tvShizukuStatus;
      TextView tvShizukuStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShizukuStatus == null) {
        break missingId;
      }

      id = R.id.tvThreatList;
      TextView tvThreatList = ViewBindings.findChildViewById(rootView, id);
      if (tvThreatList == null) {
        break missingId;
      }

      id = R.id.tvUsagePerm;
      TextView tvUsagePerm = ViewBindings.findChildViewById(rootView, id);
      if (tvUsagePerm == null) {
        break missingId;
      }

      id = R.id.tvWirelessAdbStatus;
      TextView tvWirelessAdbStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessAdbStatus == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException if the layout's top view is of
      // another type.
      return new ActivityShieldBinding((ScrollView) rootView, btnEnableWirelessAdb, btnRequestPerms,
          btnScan, btnStartShizuku, swDetect, swPermission, swShake, tvAccessibilityPerm,
          tvOverlayPerm, tvShieldStatus, tvShizukuStatus, tvThreatList, tvUsagePerm,
          tvWirelessAdbStatus);
    }
    // The resource name has the form "package:id/entry", so the message ends with, for example,
    // "id/btnScan" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
