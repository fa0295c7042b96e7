/*
 * View model for the feedback form that holds the form data, the repositories and the state the
 * screen reads. The flags enabled and sending both start true, and isSendingLiveData publishes
 * their logical AND each time either setter runs; the two validity setters only forward to these
 * setters.
 */
package app.invite;

import android.app.Application;
import android.net.Uri;

import app.ads.CoroutineUtils;
import app.datasource.ResourceRepository;

import com.miderex.lightsail.slider.model.FeedbackData;
import com.miderex.lightsail.slider.model.FeedbackTextResponse;
import kotlinx.coroutines.channels.Channel;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class FeedbackViewModel extends AndroidViewModel {
    public final Channel<Uri> uploadResultChannel;
    public final ResourceRepository resourceRepository;
    public final MutableLiveData<Boolean> isSendingLiveData;
    public final FeedbackData feedbackData;
    public final MutableLiveData<FeedbackTextResponse> feedbackTextLiveData;
    public final FeedbackRepository feedbackRepository;
    public boolean enabled;
    public boolean sending;

    public FeedbackViewModel(Application application, FeedbackRepository feedbackRepository2, ResourceRepository resourceRepository2) {
        super(application);
        e0.v.c.j.e(application, "application1");
        e0.v.c.j.e(feedbackRepository2, "feedbackRepository");
        e0.v.c.j.e(resourceRepository2, "androidResourceRepository");
        this.feedbackRepository = feedbackRepository2;
        this.resourceRepository = resourceRepository2;
        this.enabled = true;
        this.sending = true;
        this.feedbackData = new FeedbackData();
        // Created once; getUploadChannel returns this same instance on every call, so all callers
        // share it.
        this.uploadResultChannel = CoroutineUtils.channel(1, 0, null, 6);
        this.feedbackTextLiveData = new MutableLiveData<>();
        // Starts false although both flags start true, and stays false until a setter call posts
        // the AND of the flags.
        this.isSendingLiveData = new MutableLiveData<>(Boolean.FALSE);
    }

    public final Channel<Uri> getUploadChannel() {
        this.uploadResultChannel.isClosedForSend();
        return this.uploadResultChannel;
    }

    public final void setSending(boolean value) {
        this.sending = value;
        // postValue lets this run off the main thread, with observers getting the value later on
        // it; for example setSending(false) with enabled true posts false, and true is posted only
        // when both flags end up true.
        this.isSendingLiveData.postValue(this.enabled && value);
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
        this.isSendingLiveData.postValue(value && this.sending);
    }

    /** The email check drives the sending flag (an empty or well-formed address is valid). */
    public final void setEmailValid(boolean value) {
        setSending(value);
    }

    /** The suggestion check drives the enabled flag, as the tag clicks do through setEnabled. */
    public final void setSuggestionValid(boolean value) {
        setEnabled(value);
    }
}
