package app.home;

import androidx.appcompat.widget.AppCompatTextView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Keeps the flow, views and loop counter from SvgaQueueCallback. The counter starts at the view's
 * loop count, which is 1 or 5.
 */
public final class SvgaPlayCallback implements c0.f.a.e {
    public final AppCompatTextView titleView;

    public final f0.a.e3.q<Boolean> loopFlag;

    public final SVGAImageView svgaView;

    public final e0.v.c.q loopCounter;

    public SvgaPlayCallback(f0.a.e3.q<Boolean> flow, e0.v.c.q loopCounter, AppCompatTextView titleView, SVGAImageView svgaView) {
        this.loopFlag = flow;
        this.loopCounter = loopCounter;
        this.titleView = titleView;
        this.svgaView = svgaView;
    }

}
