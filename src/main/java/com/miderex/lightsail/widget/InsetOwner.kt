package com.miderex.lightsail.widget

/** The containers' inset owner (OkConstraintLayout, OkFrameLayout) is app.ui.animation.TopInsetProvider. */
typealias InsetOwner = app.ui.animation.TopInsetProvider
