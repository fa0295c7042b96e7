/*
 * Rejects inserted text that contains any surrogate or other-symbol character, which covers most
 * emoji, by returning an empty string. Returning null keeps the input unchanged.
 */
package app.entercode.ui

import android.text.InputFilter
import android.text.Spanned

class SymbolInputFilter(fragment: FeedbackFragment) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // One rejected character drops the whole inserted chunk, so a pasted word followed by an
        // emoji adds nothing.
        for (index in start until end) {
            val type = Character.getType(source[index])
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                return ""
            }
        }
        return null
    }

}
