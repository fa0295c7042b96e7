/*
 * Holds one FIT_XY image at a starting offset; setMaskTranslationX and setMaskTranslationY add a
 * shift to that start and split the total, moving the image inside the frame when it is 0 or more,
 * and otherwise resetting the image to 0 and moving the whole frame. Calls do nothing while
 * maskEnabled is false.
 */
package com.miderex.lightsail.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep

class MaskImageView(srcId:Int, width: Int, height: Int, translationX:Int, translationY:Int, context: Context) : FrameLayout(context,null,0) {

    private var imageView: ImageView? = ImageView(context)
    private var maskTranslationX: Float = 0f
    private var maskTranslationY: Float = 0f
    var initialTranslationX: Float = 0f
    var initialTranslationY: Float = 0f
    var maskEnabled: Boolean = true

    init {
        imageView?.setImageResource(srcId)
        addView(imageView, LayoutParams(width, height))
        imageView?.scaleType = ImageView.ScaleType.FIT_XY
        initialTranslationX =  translationX.toFloat()
        initialTranslationY =  translationY.toFloat()
        maskTranslationX =  translationX.toFloat()
        maskTranslationY =  translationY.toFloat()
        imageView?.translationX = translationX.toFloat()
        imageView?.translationY = translationY.toFloat()
    }

    override fun setTranslationX(translationX: Float) {
        super.setTranslationX(translationX)
    }

    @Keep
    fun setMaskTranslationX(maskTranslationX: Float) {
        if (!maskEnabled) return
        var translationX = initialTranslationX + maskTranslationX
        if (translationX >= 0) {
            imageView?.translationX = translationX
            this.maskTranslationX = translationX
            super.setTranslationX(0f)
        } else {
            imageView?.translationX = 0f
            super.setTranslationX(translationX)
        }
    }

    @Keep
    override fun setTranslationY(maskTranslationY: Float) {
        super.setTranslationY(maskTranslationY)
    }

    @Keep
    fun setMaskTranslationY(maskTranslationY: Float) {
        if (!maskEnabled) return
        val translationY = initialTranslationY + maskTranslationY
        if (translationY >= 0) {
            this.maskTranslationY = translationY
            imageView?.translationY = translationY
            super.setTranslationY(0f)
        } else {
            imageView?.translationY = 0f
            super.setTranslationY(translationY)
        }
    }
}
