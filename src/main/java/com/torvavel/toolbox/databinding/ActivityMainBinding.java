/*
 * Binds the activity_main layout, a LinearLayout root holding four LinearLayout cards, to typed
 * fields. inflate creates the tree and defers to bind, which checks each card id in turn and
 * throws naming the first absent one, so a returned binding always has all four set.
 */
package com.torvavel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.toolbox.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardAi;

  @NonNull
  public final LinearLayout cardComputer;

  @NonNull
  public final LinearLayout cardPet;

  @NonNull
  public final LinearLayout cardShield;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardAi,
      @NonNull LinearLayout cardComputer, @NonNull LinearLayout cardPet,
      @NonNull LinearLayout cardShield) {
    this.rootView = rootView;
    this.cardAi = cardAi;
    this.cardComputer = cardComputer;
    this.cardPet = cardPet;
    this.cardShield = cardShield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root. The parent only
    // supplies LayoutParams, and attaching happens through addView when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run as cardAi, cardComputer, cardPet, cardShield. If cardPet and cardShield are both
    // missing, only cardPet is reported, because the block exits at the first miss.
    missingId: {
      id = R.id.cardAi;
      LinearLayout cardAi = ViewBindings.findChildViewById(rootView, id);
      if (cardAi == null) {
        break missingId;
      }

      id = R.id.cardComputer;
      LinearLayout cardComputer = ViewBindings.findChildViewById(rootView, id);
      if (cardComputer == null) {
        break missingId;
      }

      id = R.id.cardPet;
      LinearLayout cardPet = ViewBindings.findChildViewById(rootView, id);
      if (cardPet == null) {
        break missingId;
      }

      id = R.id.cardShield;
      LinearLayout cardShield = ViewBindings.findChildViewById(rootView, id);
      if (cardShield == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, cardAi, cardComputer, cardPet,
          cardShield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
