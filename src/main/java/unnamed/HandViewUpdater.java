/*
 * Runnable that changes the iv_hand ImageView of a RatingAnimationView held in target. Kind 0
 * shows the view and kind 1 marks it selected. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.widget.ImageView;

import ads.ViewIds;

import com.miderex.lightsail.widget.RatingAnimationView;

public final class HandViewUpdater implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageView handView = (ImageView)((RatingAnimationView)this.target).findCachedView(ViewIds.iv_hand);
                // 0 is View.VISIBLE.
                handView.setVisibility(0);
                break;
            case 1:
                ImageView selectedHandView = (ImageView)((RatingAnimationView)this.target).findCachedView(ViewIds.iv_hand);
                selectedHandView.setSelected(true);
                break;
            default:
                throw null;
        }
    }

    /**
     * target must be a RatingAnimationView, or the cast in run fails.
     */
    public HandViewUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
