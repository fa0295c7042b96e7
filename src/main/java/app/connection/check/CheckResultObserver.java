/*
 * Drives the connection-check screen from a stream of integer states: each value passed to
 * onChanged decides which spinner, result icon and country/IP group are shown, sets the title and
 * moves the background gradient. Fades and slides run on ViewPropertyAnimator and end with
 * Runnable tasks from this package (ResetCheckingTask, HideResultTask, ShowFixingTask,
 * ShowCountryGroupTask, HideCountryGroupTask) plus CheckConnectionFixingReset. Those tasks put
 * alpha and scale back to 1 or set the final visibility, so a view faded out in one state is ready
 * for the next. The states build on each other: the -4 branch offsets the fixing spinner and
 * country group, and the -5/-6 branch slides them back. Views are looked up by id before each step
 * and most lookups are null-checked, so a missing view just skips that step.
 */
package app.connection.check;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.Observer;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;
import com.miderex.lightsail.widget.CheckingAnimationView;
import com.miderex.lightsail.widget.FixingAnimationView;
import com.miderex.lightsail.widget.OkGradientView;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * Observer of the activity's check/fix state; it keeps no state of its own, so every decision
 * comes from the incoming value and the current view properties.
 */
public final class CheckResultObserver implements Observer {
    /**
     * Activity whose views are looked up on every change; every animation end task created here
     * gets the same activity.
     */
    public final CheckConnectionActivity activity;

    public CheckResultObserver(CheckConnectionActivity activity) {
        this.activity = activity;
    }

    // States: -1 checking, -2/-3 check succeeded/failed, -4 fixing, -5/-6 fix succeeded/failed
    @Override
    public final void onChanged(Object it) {
        // The incoming value is cast to Integer, so the observed source must emit Integer or null;
        // any other type throws ClassCastException at the cast.
        CheckConnectionActivity checkConnectionActivity = this.activity;
        Integer it2 = (Integer) it;
        j.e(checkConnectionActivity, "this$0");
        // Dispatch order: -1 falls to the last else (start checking); -2 or -3 shows the check
        // result; -4 reaches the else of the inner -4 test (start fixing); -5 or -6 shows the fix
        // result; null or any other value matches no branch and changes nothing.
        if (it2 == null || it2.intValue() != -1) {
            if ((it2 != null && it2.intValue() == -2) || (it2 != null && it2.intValue() == -3)) {
                // The fixing spinner is set GONE (8) on a check result, so only the checking
                // spinner and the result icon take part in this transition.
                FixingAnimationView fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                if (fixingAnimationView != null) {
                    fixingAnimationView.setVisibility(8);
                }
                ((TextView) checkConnectionActivity.findViewById(R.id.tv_title))
                        .setText(it2 == null || it2.intValue() != -2
                        ? R.string.check_connection_activity_title_failure
                        : R.string.check_connection_activity_title_success);
                // Both gradient colors use the same -2 test: -2 gets the success pair, and -3 is
                // the only other value that reaches here, so it gets the failure pair.
                OkGradientView background = (OkGradientView) checkConnectionActivity.findViewById(R.id.view_bg);
                if (background != null) {
                    background.transitionTo(it2 == null || it2.intValue() != -2 ? Color.parseColor("#E95F5F")
                            : Color.parseColor("#55BF91"),
                            it2 == null || it2.intValue() != -2 ? Color.parseColor("#4C5BBB")
                            : Color.parseColor("#6861DE"));
                }
                j.d(it2, "it");
                // it2 cannot be null here because this branch is entered only for -2 or -3, so
                // unboxing is safe; the plain int is then used for the drawable choice below.
                int state = it2;
                // Alpha is forced to 1 first, so the fade below always runs from fully opaque,
                // even if an earlier animation left the spinner part-faded.
                CheckingAnimationView checkingView = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
                if (checkingView != null) {
                    checkingView.setAlpha(1.0F);
                }
                checkingView = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
                if (checkingView != null) {
                    // Fades the checking spinner to 0 and shrinks it to 70% over 300 ms;
                    // ResetCheckingTask then puts alpha and scale back to 1 and sets it GONE,
                    // because the -1 branch only makes it VISIBLE and does not reset its size.
                    ViewPropertyAnimator animator = checkingView.animate();
                    if (animator != null) {
                        ViewPropertyAnimator alphaAnimator = animator.alpha(0.0F);
                        if (alphaAnimator != null) {
                            ViewPropertyAnimator scaleXAnimator = alphaAnimator.scaleX(0.7F);
                            if (scaleXAnimator != null) {
                                ViewPropertyAnimator scaleYAnimator = scaleXAnimator.scaleY(0.7F);
                                if (scaleYAnimator != null) {
                                    scaleYAnimator.setDuration(300L);
                                    ViewPropertyAnimator endAnimator = scaleYAnimator.withEndAction(new ResetCheckingTask(checkConnectionActivity));
                                    if (endAnimator != null) {
                                        endAnimator.start();
                                    }
                                }
                            }
                        }
                    }
                }
                // The result icon is preset to alpha 0 and 70% scale before it is made VISIBLE, so
                // it grows in from the same size the spinner shrinks to, with no one-frame flash
                // at full size.
                AppCompatImageView resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    resultView.setAlpha(0.0F);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    resultView.setScaleX(0.7F);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    resultView.setScaleY(0.7F);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    resultView.setVisibility(0);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    // -2 shows the success header drawable and -3 the fail drawable, which matches
                    // the title and gradient chosen above.
                    resultView.setImageResource(state == -2 ? R.drawable.bg_check_connection_header_success
                            : R.drawable.bg_check_connection_header_fail);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    ViewPropertyAnimator animator = resultView.animate();
                    if (animator != null) {
                        ViewPropertyAnimator alphaAnimator = animator.alpha(1.0F);
                        if (alphaAnimator != null) {
                            ViewPropertyAnimator scaleXAnimator = alphaAnimator.scaleX(1.0F);
                            if (scaleXAnimator != null) {
                                ViewPropertyAnimator scaleYAnimator = scaleXAnimator.scaleY(1.0F);
                                if (scaleYAnimator != null) {
                                    scaleYAnimator.setDuration(300L);
                                    // With a 150 ms delay and 300 ms duration the icon runs from
                                    // 150 to 450 ms, overlapping the spinner's 0–300 ms fade for
                                    // its last 150 ms.
                                    scaleYAnimator.setStartDelay(150L);
                                    scaleYAnimator.start();
                                }
                            }
                        }
                    }
                }
            } else if (it2 == null || it2.intValue() != -4) {
                // Fix result: same pattern as the check result, but it reverses the fixing spinner
                // and country group set up by -4, and -5 plays the role of success.
                if ((it2 != null && it2.intValue() == -5) || (it2 != null && it2.intValue() == -6)) {
                    // The checking spinner is set GONE because the fixing spinner, not the
                    // checking one, is what fades out in this transition.
                    CheckingAnimationView checkingView = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
                    if (checkingView != null) {
                        checkingView.setVisibility(8);
                    }
                    ((TextView) checkConnectionActivity.findViewById(R.id.tv_title))
                            .setText(it2 == null || it2.intValue() != -5
                            ? R.string.check_connection_activity_title_failure
                            : R.string.check_connection_activity_title_success);
                    // initIp on the activity runs only after a fix result, not after a check
                    // result, and before the background and animations change.
                    checkConnectionActivity.initIp();
                    OkGradientView background = (OkGradientView) checkConnectionActivity.findViewById(R.id.view_bg);
                    if (background != null) {
                        background.transitionTo(it2 == null || it2.intValue() != -5 ? Color.parseColor("#E95F5F")
                                : Color.parseColor("#55BF91"),
                                it2 == null || it2.intValue() != -5 ? Color.parseColor("#4C5BBB")
                                : Color.parseColor("#6861DE"));
                    }
                    j.d(it2, "it");
                    int state = it2;
                    // Alpha is set to 1 so the fade starts fully opaque, even if the -4 grow-in
                    // had not reached alpha 1 yet.
                    FixingAnimationView fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                    if (fixingAnimationView != null) {
                        fixingAnimationView.setAlpha(1.0F);
                    }
                    fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                    if (fixingAnimationView != null) {
                        // Fades and shrinks the fixing spinner to 70% and moves it back to
                        // translationX 0, undoing the halfWidth shift from the -4 branch, over 400
                        // ms; CheckConnectionFixingReset runs when it ends.
                        ViewPropertyAnimator animator = fixingAnimationView.animate();
                        if (animator != null) {
                            ViewPropertyAnimator alphaAnimator = animator.alpha(0.0F);
                            if (alphaAnimator != null) {
                                ViewPropertyAnimator scaleXAnimator = alphaAnimator.scaleX(0.7F);
                                if (scaleXAnimator != null) {
                                    ViewPropertyAnimator scaleYAnimator = scaleXAnimator.scaleY(0.7F);
                                    if (scaleYAnimator != null) {
                                        ViewPropertyAnimator translationAnimator = scaleYAnimator.translationX(0.0F);
                                        if (translationAnimator != null) {
                                            translationAnimator.setDuration(400L);
                                            ViewPropertyAnimator endAnimator = translationAnimator.withEndAction(new CheckConnectionFixingReset(checkConnectionActivity));
                                            if (endAnimator != null) {
                                                endAnimator.start();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Same preset as the check result: invisible at 70% so the icon grows in;
                    // HideResultTask from the -4 branch has left it GONE, so setting VISIBLE here
                    // is required.
                    AppCompatImageView resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                    if (resultView != null) {
                        resultView.setAlpha(0.0F);
                    }
                    resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                    if (resultView != null) {
                        resultView.setScaleX(0.7F);
                    }
                    resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                    if (resultView != null) {
                        resultView.setScaleY(0.7F);
                    }
                    resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                    if (resultView != null) {
                        resultView.setVisibility(0);
                    }
                    resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                    if (resultView != null) {
                        resultView.setImageResource(state == -5 ? R.drawable.bg_check_connection_header_success
                                : R.drawable.bg_check_connection_header_fail);
                    }
                    resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                    if (resultView != null) {
                        ViewPropertyAnimator animator = resultView.animate();
                        if (animator != null) {
                            ViewPropertyAnimator alphaAnimator = animator.alpha(1.0F);
                            if (alphaAnimator != null) {
                                ViewPropertyAnimator scaleXAnimator = alphaAnimator.scaleX(1.0F);
                                if (scaleXAnimator != null) {
                                    ViewPropertyAnimator scaleYAnimator = scaleXAnimator.scaleY(1.0F);
                                    if (scaleYAnimator != null) {
                                        // 400 ms here, not 300, so the grow-in matches the 400 ms
                                        // fade of the fixing spinner; the 150 ms delay gives an
                                        // overlap from 150 to 400 ms.
                                        scaleYAnimator.setDuration(400L);
                                        scaleYAnimator.setStartDelay(150L);
                                        scaleYAnimator.start();
                                    }
                                }
                            }
                        }
                    }
                    // The group was slid off and set GONE during fixing; it is made VISIBLE first
                    // so the slide back to translationX 0 can be seen.
                    ConstraintLayout countryIpGroup = (ConstraintLayout) checkConnectionActivity.findViewById(R.id.cl_country_ip_group);
                    if (countryIpGroup != null) {
                        countryIpGroup.setVisibility(0);
                    }
                    countryIpGroup = (ConstraintLayout) checkConnectionActivity.findViewById(R.id.cl_country_ip_group);
                    if (countryIpGroup != null) {
                        // Slides back over 200 ms after a 200 ms delay; ShowCountryGroupTask sets
                        // VISIBLE again at the end, which makes the group end visible even if a
                        // pending hide ran during the slide.
                        ViewPropertyAnimator animator = countryIpGroup.animate();
                        if (animator != null) {
                            ViewPropertyAnimator translationAnimator = animator.translationX(0.0F);
                            if (translationAnimator != null) {
                                translationAnimator.setDuration(200L);
                                translationAnimator.setStartDelay(200L);
                                ViewPropertyAnimator endAnimator = translationAnimator.withEndAction(new ShowCountryGroupTask(checkConnectionActivity));
                                if (endAnimator != null) {
                                    endAnimator.start();
                                }
                            }
                        }
                    }
                }
            } else {
                // Fixing start (-4): the checking spinner is hidden, the fixing spinner grows in
                // and slides right, the previous result icon fades out and the country/IP group
                // slides off.
                CheckingAnimationView checkingView = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
                if (checkingView != null) {
                    checkingView.setVisibility(8);
                }
                ((TextView) checkConnectionActivity.findViewById(R.id.tv_title)).setText(R.string.check_connection_activity_title_fixing);
                // halfWidth is half of view_left's current width, or 0 if that view is missing;
                // for example a 300 px width gives 150, how far the fixing spinner moves right.
                // Before layout getWidth() returns 0, and then nothing moves.
                View leftView = checkConnectionActivity.findViewById(R.id.view_left);
                float leftWidth = leftView == null ? 0.0F : leftView.getWidth();
                float two = 2;
                float halfWidth = leftWidth / two;
                // Preset to alpha 0, 70% scale and translationX 0 so every fixing run starts from
                // the same place, whatever the earlier fix-result animation left behind.
                FixingAnimationView fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                if (fixingAnimationView != null) {
                    fixingAnimationView.setAlpha(0.0F);
                }
                fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                if (fixingAnimationView != null) {
                    fixingAnimationView.setScaleX(0.7F);
                }
                fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                if (fixingAnimationView != null) {
                    fixingAnimationView.setScaleY(0.7F);
                }
                fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                if (fixingAnimationView != null) {
                    fixingAnimationView.setTranslationX(0.0F);
                }
                fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                if (fixingAnimationView != null) {
                    fixingAnimationView.setVisibility(0);
                }
                fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                if (fixingAnimationView != null) {
                    // spinAnimator is a field of the fixing view; it is started before the grow-in
                    // so the spinner already rotates while it appears.
                    ValueAnimator valueAnimator = fixingAnimationView.spinAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.start();
                    }
                }
                checkConnectionActivity.getTAG();
                fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
                if (fixingAnimationView != null) {
                    ViewPropertyAnimator animator = fixingAnimationView.animate();
                    if (animator != null) {
                        ViewPropertyAnimator alphaAnimator = animator.alpha(1.0F);
                        if (alphaAnimator != null) {
                            // Grows to 120%, not 100%, while sliding right by halfWidth over 400
                            // ms after a 100 ms delay; ShowFixingTask sets VISIBLE again at the
                            // end.
                            ViewPropertyAnimator scaleXAnimator = alphaAnimator.scaleX(1.2F);
                            if (scaleXAnimator != null) {
                                ViewPropertyAnimator scaleYAnimator = scaleXAnimator.scaleY(1.2F);
                                if (scaleYAnimator != null) {
                                    ViewPropertyAnimator translationAnimator = scaleYAnimator.translationX(halfWidth);
                                    if (translationAnimator != null) {
                                        translationAnimator.setDuration(400L);
                                        translationAnimator.setStartDelay(100L);
                                        ViewPropertyAnimator endAnimator = translationAnimator.withEndAction(new ShowFixingTask(checkConnectionActivity));
                                        if (endAnimator != null) {
                                            endAnimator.start();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The icon from the check result is set back to full opacity and size first, so
                // the fade below starts from a fully shown icon.
                AppCompatImageView resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    resultView.setAlpha(1.0F);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    resultView.setScaleX(1.0F);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    resultView.setScaleY(1.0F);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    resultView.setVisibility(0);
                }
                resultView = (AppCompatImageView) checkConnectionActivity.findViewById(R.id.iv_check_or_fix_result);
                if (resultView != null) {
                    // Fades and shrinks the icon over 200 ms; HideResultTask then restores alpha
                    // and scale to 1 and sets it GONE, so the fix result later has to show it
                    // again.
                    ViewPropertyAnimator animator = resultView.animate();
                    if (animator != null) {
                        ViewPropertyAnimator alphaAnimator = animator.alpha(0.0F);
                        if (alphaAnimator != null) {
                            ViewPropertyAnimator scaleXAnimator = alphaAnimator.scaleX(0.7F);
                            if (scaleXAnimator != null) {
                                ViewPropertyAnimator scaleYAnimator = scaleXAnimator.scaleY(0.7F);
                                if (scaleYAnimator != null) {
                                    scaleYAnimator.setDuration(200L);
                                    ViewPropertyAnimator endAnimator = scaleYAnimator.withEndAction(new HideResultTask(checkConnectionActivity));
                                    if (endAnimator != null) {
                                        endAnimator.start();
                                    }
                                }
                            }
                        }
                    }
                }
                ConstraintLayout countryIpGroup = (ConstraintLayout) checkConnectionActivity.findViewById(R.id.cl_country_ip_group);
                if (countryIpGroup != null) {
                    countryIpGroup.setVisibility(0);
                }
                countryIpGroup = (ConstraintLayout) checkConnectionActivity.findViewById(R.id.cl_country_ip_group);
                if (countryIpGroup != null) {
                    ViewPropertyAnimator animator = countryIpGroup.animate();
                    if (animator != null) {
                        // halfWidth * two is again the full view_left width (300 px in the
                        // example), so the group slides right by one full width before
                        // HideCountryGroupTask sets it GONE.
                        ViewPropertyAnimator translationAnimator = animator.translationX(halfWidth * two);
                        if (translationAnimator != null) {
                            translationAnimator.setDuration(200L);
                            translationAnimator.setStartDelay(200L);
                            ViewPropertyAnimator endAnimator = translationAnimator.withEndAction(new HideCountryGroupTask(checkConnectionActivity));
                            if (endAnimator != null) {
                                endAnimator.start();
                            }
                        }
                    }
                }
                // Fixing uses its own gradient pair; the second color is the same one the success
                // states use.
                OkGradientView background = (OkGradientView) checkConnectionActivity.findViewById(R.id.view_bg);
                if (background != null) {
                    background.transitionTo(Color.parseColor("#FFAC40"), Color.parseColor("#6861DE"));
                }
            }
        } else {
            // Start checking (-1): the fixing spinner is set GONE and the checking spinner
            // VISIBLE; its alpha and scale are not set here, because ResetCheckingTask already put
            // them back to 1 after the last result fade.
            FixingAnimationView fixingAnimationView = (FixingAnimationView) checkConnectionActivity.findViewById(R.id.iv_fixing_animation);
            if (fixingAnimationView != null) {
                fixingAnimationView.setVisibility(8);
            }
            CheckingAnimationView checkingView = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
            if (checkingView != null) {
                checkingView.setVisibility(0);
            }
            CheckingAnimationView checkingAnimationView = (CheckingAnimationView) checkConnectionActivity.findViewById(R.id.iv_check_connection_animation);
            if (checkingAnimationView != null) {
                // Starts the checking view's own spinAnimator field; a missing view or a null
                // animator skips the spin without error.
                ValueAnimator valueAnimator2 = checkingAnimationView.spinAnimator;
                if (valueAnimator2 != null) {
                    valueAnimator2.start();
                }
            }
            // The background moves to the gradient pair used while checking, no matter which state
            // came before.
            OkGradientView okGradientView3 = (OkGradientView) checkConnectionActivity.findViewById(R.id.view_bg);
            if (okGradientView3 != null) {
                okGradientView3.transitionTo(Color.parseColor("#4B5988"), Color.parseColor("#202D61"));
            }
        }
    }
}
