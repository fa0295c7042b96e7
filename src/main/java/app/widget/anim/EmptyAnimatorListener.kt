package app.widget.anim

import android.animation.AnimatorListenerAdapter

/** A listener that reacts to no animator event (StartView3's pressed-to-default animator). */
class EmptyAnimatorListener : AnimatorListenerAdapter()
