/*
 * RecyclerView that hands window insets to a RecyclerInsetsListener and asks for insets to be
 * applied again after every measure pass.
 */
package com.miderex.lightsail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.anim.RecyclerInsetsListener;

public class OkRecyclerview extends RecyclerView {

  public OkRecyclerview(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // Set in the constructor, so each inflated instance gets inset handling without further setup.
    ViewCompat.setOnApplyWindowInsetsListener(this, new RecyclerInsetsListener(this));
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    requestApplyInsets();
  }
}
