/*
 * Binds the activity_custom_capture layout and holds five of its views: a title bar, back and
 * flashlight ImageViews, a CameraX PreviewView and a ViewfinderView from com.king.zxing. inflate
 * builds the view tree and hands it to bind. bind looks up the five children in a fixed order and
 * builds the binding only when every one is found. The fields are set once in the private
 * constructor, so a binding can only be obtained through bind or inflate.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.king.zxing.ViewfinderView;

public final class ActivityCustomCaptureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout allTitleBar;

  public final ImageView imgBtnBack;

  public final ImageView ivFlashlight;

  public final PreviewView previewView;

  public final ViewfinderView viewfinderView;

  private ActivityCustomCaptureBinding(ConstraintLayout rootView, ConstraintLayout allTitleBar,
      ImageView imgBtnBack, ImageView ivFlashlight, PreviewView previewView,
      ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.imgBtnBack = imgBtnBack;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because the inflater always gets false, so the returned
    // view is the layout root. Adding it afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view. If both img_btn_back and previewView are missing, only img_btn_back is reported.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point. The cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityCustomCaptureBinding((ConstraintLayout) rootView, allTitleBar, imgBtnBack,
          ivFlashlight, previewView, viewfinderView);
    }
    // Reached only after a failed lookup. The name reads like
    // "com.rallemex.usharegobook:id/previewView", which is clearer than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
