/*
 * Checks a typed promo code on click and either shows an inline error or starts verification. The
 * trimmed text must be at most 16 characters, must differ from the user's own referral code
 * ignoring case, and may use only characters from a fixed set. Any failure shows the error tip
 * with a message, and the self-code case gets its own message. On success the uppercased code goes
 * to verifyPromoCode in a coroutine, a loading dialog is shown and stored in fragment.binding, and
 * the input is cleared and the tip hidden.
 */
package app.feedback.battery

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.invite.ShareRepositoryProvider
import app.invite.verifyPromoCode
import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import java.util.Locale

class EnterCodeClickListener(val fragment: EnterCodeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val code =
            fragment.requireView().findViewById<EditText>(R.id.et_enter_code)!!.text.trim()
        // Uppercased with Locale.ENGLISH so the comparison in codeRule2 does not depend on the
        // device locale; when no referral code exists this is null, and codeRule2 is then true
        // because a String never equals null.
        val referralCode = ShareRepositoryProvider.getInstance().referralCode?.uppercase(Locale.ENGLISH)
        val codeRule1 = code.toString().length <= 16
        val codeRule2 = code.toString().uppercase(Locale.ENGLISH) != referralCode
        // all returns true for an empty string, so an empty code passes this rule and is caught by
        // the isEmpty check below.
        val codeRule3 = code.toString().uppercase(Locale.ENGLISH).all {
            "XUPQ7ABVHC58RLK4SGNMTEYF3D6JW9".contains(it)
        }
        if (code.isEmpty() || !codeRule1 || !codeRule2 || !codeRule3) {
            fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_input_error_tip)!!.visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_enter_code_error)!!.text = if (!codeRule1) {
                fragment.getString(R.string.rewarded_validate)
            } else if (!codeRule3) {
                fragment.getString(R.string.rewarded_validate)
            } else if (!codeRule2 && referralCode != null) {
                fragment.getString(R.string.rewarded_validate_self)
            } else {
                fragment.getString(R.string.rewarded_validate)
            }
        } else {
            val viewModel = fragment.viewModel
            val promoCode = code.toString().uppercase(Locale.ENGLISH)
            // Verification is started without waiting for it; the loading dialog below is shown at
            // once.
            GlobalScope.launch {
                viewModel.verifyPromoCode(promoCode)
            }
            val loadingFragment = LoadingFragment()
            loadingFragment.show(fragment.parentFragmentManager, LoadingFragment.TAG)
            loadingFragment.setLoadingText(fragment.getString(R.string.rewarded_submitting))
            fragment.binding = loadingFragment
            fragment.requireView().findViewById<EditText>(R.id.et_enter_code)!!.clearFocus()
            fragment.requireView().findViewById<EditText>(R.id.et_enter_code)!!.text =
                Editable.Factory.getInstance().newEditable("")
            fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_input_error_tip)!!
                .visibility = View.GONE
        }
    }
}
