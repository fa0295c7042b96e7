/*
 * A plain View that installs OkViewInsetsListener, asks for insets anew after each measure pass,
 * and answers getInsetTop with the parent's value when the parent is a TopInsetProvider, and with
 * 0 when it is not.
 */
package com.miderex.lightsail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.ViewCompat

import app.widget.anim.OkViewInsetsListener
import app.widget.anim.TopInsetProvider

class OkView(context: Context, attrs: AttributeSet?) : View(context, attrs), TopInsetProvider {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, OkViewInsetsListener.instance)
    }

    override fun getInsetTop(): Int {
        val topInsetProvider = parent as? TopInsetProvider
        return topInsetProvider?.getInsetTop() ?: 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        ViewCompat.requestApplyInsets(this)
    }
}
