/*
 * Holds the state for an SVGA playback callback that SvgaQueueCallback builds once a parsed item
 * starts playing. This covers the channel to signal, a loop counter seeded with the view's loop
 * count, and the title and animation views.
 */
package app.home;

import androidx.appcompat.widget.AppCompatTextView;

import com.opensource.svgaplayer.SVGAImageView;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.channels.Channel;

public final class SvgaPlayCallback implements com.opensource.svgaplayer.SVGACallback {
    public final AppCompatTextView titleView;

    public final Channel<Boolean> loopFlag;

    public final SVGAImageView svgaView;

    public final Ref.IntRef loopCounter;

    public SvgaPlayCallback(Channel<Boolean> flow, Ref.IntRef loopCounter, AppCompatTextView titleView, SVGAImageView svgaView) {
        this.loopFlag = flow;
        this.loopCounter = loopCounter;
        this.titleView = titleView;
        this.svgaView = svgaView;
    }

}
