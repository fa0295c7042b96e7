/*
 * Parse-completion handler for one SVGA item in a queue of title texts. On error it signals the
 * channel with TRUE. On success, unless the view model is already initialized, it shows the next
 * text, plays the item and attaches an SvgaPlayCallback to follow playback.
 */
package app.home;

import androidx.appcompat.widget.AppCompatTextView;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.channels.Channel;

public final class SvgaQueueCallback implements com.opensource.svgaplayer.SVGAParser.ParseCompletion {

    public final Channel<Boolean> finishedFlow;

    public final HomeViewModel viewModel;

    public final AppCompatTextView titleView;

    public final String currentText;

    public final SVGAImageView svgaView;

    public final List<String> pendingTexts;

    @Override
    public void onError() {
        // offer never suspends. TRUE here, against FALSE from onComplete's early exit, lets the
        // receiver tell the two paths apart.
        this.finishedFlow.offer(Boolean.TRUE);
    }

    public SvgaQueueCallback(HomeViewModel homeViewModel, Channel<Boolean> flow, SVGAImageView svgaView, AppCompatTextView titleView, List<String> list, String str) {
        this.viewModel = homeViewModel;
        this.finishedFlow = flow;
        this.svgaView = svgaView;
        this.titleView = titleView;
        this.pendingTexts = list;
        this.currentText = str;
    }

    @Override
    public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
        e0.v.c.j.e(videoItem, "videoItem");
        // Once initialized is set, a() is called on the item and FALSE is signalled without
        // touching the views.
        if (this.viewModel.initialized.get()) {
            videoItem.a();
            this.finishedFlow.offer(Boolean.FALSE);
            return;
        }
        this.svgaView.setAlpha(1.0f);
        this.svgaView.setCallback(null);
        this.svgaView.d();
        // Texts are taken from the front, so pendingTexts must be a mutable list; an empty list
        // leaves the title blank.
        this.titleView.setText(!this.pendingTexts.isEmpty() ? this.pendingTexts.remove(0) : "");
        // Checked after the removal: with ["x","y"] the title shows "x" and plays 1 loop, while
        // with ["x"] the list is then empty and the item plays 5 loops.
        this.svgaView.setLoops(!this.pendingTexts.isEmpty() ? 1 : 5);
        Ref.IntRef loopCounter = new Ref.IntRef();
        loopCounter.element = this.svgaView.getLoops();
        this.svgaView.setClearsAfterStop(true);
        this.svgaView.setVideoItem(videoItem);
        this.titleView.animate().alpha(1.0f).setDuration(400).start();
        this.svgaView.animate().translationX(0.0f).setDuration(400).start();
        this.svgaView.f();
        SVGAImageView svgaView = this.svgaView;
        // The previous callback was detached above, so only this new one sees the current
        // playback.
        svgaView.setCallback(new SvgaPlayCallback(this.finishedFlow, loopCounter, this.titleView, svgaView));
    }
}
