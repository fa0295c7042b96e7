/*
 * Shows eight FAQ entries in an ExpandableListView, pairing each question string resource with its
 * answer. onCreateView inflates the layout and keeps it in rootView. onViewCreated then fills the
 * two parallel lists, hands them to FaqExpandableListAdapter, and passes the feedback TextView to
 * onClick with ClickPartial.feedback.
 */
package app.entercode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import ads.ViewIds
import app.base.BaseFragment
import lightsail.vpn.free.proxy.unblock.R

class FaqFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment needs nothing from a Bundle when it is recreated.
         */
        fun newInstance(): FaqFragment {
            return FaqFragment()
        }
    }

    /**
     * Entry i here pairs with answers[i]. Both lists belong to the fragment, so they outlive a
     * destroyed view.
     */
    private val questions = arrayListOf<String>()
    private val answers = arrayListOf<String>()

    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // manager attaches the view itself.
        rootView = inflater.inflate(R.layout.fragment_faq, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The questions and answers must be added in the same order, because index i of one list
        // is paired with index i of the other. Both lists are fields and are cleared and refilled each
        // time the view is created.
        view.context.run {
            questions.clear()
            answers.clear()
            questions.add(getString(R.string.faq_q1))
            questions.add(getString(R.string.faq_q2))
            questions.add(getString(R.string.faq_q3))
            questions.add(getString(R.string.faq_q4))
            questions.add(getString(R.string.faq_q5))
            questions.add(getString(R.string.faq_q6))
            questions.add(getString(R.string.faq_q7))
            questions.add(getString(R.string.faq_q8))
            answers.add(getString(R.string.faq_a1))
            answers.add(getString(R.string.faq_a2))
            answers.add(getString(R.string.faq_a3))
            answers.add(getString(R.string.faq_a4))
            answers.add(getString(R.string.faq_a5))
            answers.add(getString(R.string.faq_a6))
            answers.add(getString(R.string.faq_a7))
            answers.add(getString(R.string.faq_a8))
        }

        val adapter = FaqExpandableListAdapter(view.context, questions, answers)
        // The safe call means that if the layout has no view with this id, no adapter is set and
        // nothing fails.
        requireView().findViewById<ExpandableListView>(ViewIds.elv_faq)?.setAdapter(adapter)

        requireView().findViewById<TextView>(ViewIds.tv_faq_feedback)?.onClick(ClickPartial.feedback, this)
    }

    /**
     * This only delegates to the base class. rootView is lateinit and is reassigned on the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
