/*
 * Fills two lists in matching order, twelve questions and twelve answers, from string resources
 * each time the view is created, and hands them to FaqAdapter for an expandable list. The tenth
 * answer is spannable text so that a link inside it can be styled by MyUrlSpan. The other answers
 * are plain strings. The feedback text view gets a listener built with this fragment.
 */
package com.miderex.lightsail.slider.ui.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import app.feedback.battery.FaqAdapter
import app.feedback.battery.FeedbackClickListener
import app.ui.BaseFragment
import lightsail.vpn.free.proxy.unblock.R

class FAQFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var root: View

    val questions = ArrayList<CharSequence>()
    val answers = ArrayList<CharSequence>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_faq, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        // Both lists are fields that survive view recreation. Without clearing them, a return from
        // the back stack would append a second set of twelve entries.
        questions.clear()
        answers.clear()
        questions.add(context.getString(R.string.faq_q1))
        questions.add(context.getString(R.string.faq_q2))
        questions.add(context.getString(R.string.faq_q3))
        questions.add(context.getString(R.string.faq_q4))
        questions.add(context.getString(R.string.faq_q5))
        questions.add(context.getString(R.string.faq_q6))
        questions.add(context.getString(R.string.faq_q7))
        questions.add(context.getString(R.string.faq_q8))
        questions.add(context.getString(R.string.faq_q9))
        questions.add(context.getString(R.string.faq_q10))
        questions.add(context.getString(R.string.faq_q11))
        questions.add(context.getString(R.string.faq_q12))

        answers.add(context.getString(R.string.faq_a1))
        answers.add(context.getString(R.string.faq_a2))
        answers.add(context.getString(R.string.faq_a3))
        answers.add(context.getString(R.string.faq_a4))
        answers.add(context.getString(R.string.faq_a5))
        answers.add(context.getString(R.string.faq_a6))
        answers.add(context.getString(R.string.faq_a7))
        answers.add(context.getString(R.string.faq_a8))
        answers.add(context.getString(R.string.faq_a9))
        // The faq_a10 string must contain the link text. indexOf returns -1 when the text is
        // absent, and setSpan then gets a negative start.
        val text = context.getString(R.string.faq_a10)
        val a10 = SpannableStringBuilder(text)
        val index = text.indexOf("https://forms.gle/exampleFormId0001")
        // An end of index + 35 covers exactly the searched link, which is 35 characters long: for
        // a match at 40 the span is 40 to 75.
        a10.setSpan(
            MyUrlSpan("https://forms.gle/exampleFormId0001"),
            index, index + 35,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Adding a10 here keeps it at position 10, which matches faq_q10.
        answers.add(a10)
        answers.add(context.getString(R.string.faq_a11))
        answers.add(context.getString(R.string.faq_a12))
        val adapter = FaqAdapter(view.context, questions, answers)
        // The safe calls skip the adapter and the listener without error if either view is missing
        // from the layout.
        root.findViewById<ExpandableListView>(R.id.elv_faq)?.setAdapter(adapter)
        root.findViewById<TextView>(R.id.tv_faq_feedback)?.setOnClickListener(
            FeedbackClickListener(this)
        )
    }


    /**
     * Unlike EnterCodeFragment's span, this one keeps the underline on, so the link in the tenth
     * answer stands out from the surrounding text.
     */
    class MyUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }
}
