/*
 * Updates the lucky screen's watch-video button while the giveaway is not yet done: each new count
 * selects the go icon and shows the number as its text. When giveawayDone is true or still unset,
 * emissions are ignored and the button keeps its last state.
 */
package app.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.home.GiveawayRepository;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * 定义一个观察者来处理观看视频任务的完成状态
 */
public final class WatchVideoObserver implements Observer<Integer> {

  public final LuckyFragment fragment;

  public WatchVideoObserver(LuckyFragment luckyFragment) {
    this.fragment = luckyFragment;
  }

  @Override
  public final void onChanged(Integer num) {
    LuckyFragment luckyFragment = this.fragment;
    if (Objects.equals(GiveawayRepository.getInstance().getGiveawayDone().getValue(), Boolean.FALSE)) {
      View view = luckyFragment.getView();
      ImageView imageView = (ImageView) (view == null ? null : view.findViewById(R.id.iv_watch_video_go));
      if (imageView != null) {
        imageView.setSelected(true);
      }
      View view2 = luckyFragment.getView();
      TextView textView = (TextView) (view2 == null ? null : view2.findViewById(R.id.tv_watch_video_go));
      if (textView != null) {
        // String.valueOf turns a null count into the text "null" rather than throwing.
        textView.setText(String.valueOf(num));
      }
    }
  }
}
