/*
 * A clickable text span that opens ShareActivity from the tapped view's context and draws the link
 * text without an underline.
 */
package app.entercode.ui

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.miderex.lightsail.slider.ui.activity.ShareActivity

class ShareLinkSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        widget.context.startActivity(Intent(widget.context, ShareActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling. The next line removes only the underline.
        super.updateDrawState(ds)

        ds.isUnderlineText = false
    }
}
