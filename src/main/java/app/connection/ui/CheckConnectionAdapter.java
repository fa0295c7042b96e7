/*
 * Drives a three-row checklist in a RecyclerView where each row shows a status icon, a title and
 * up to five coloured detail lines taken from a shared list of CheckData. Callers change a row
 * through updateItem, which finds the entry by its type, copies only the non-null arguments into
 * it and then redraws it, either by rebinding the attached holder whose boundPosition matches or
 * by notifying the adapter. CheckConnectionViewHolder.bind picks the icon and title from the row
 * position but the detail lines from the entry's type, and maps the status code to a hidden,
 * spinning, success or failure indicator.
 */
package app.connection.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

public final class CheckConnectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Backing entries, held by reference and changed in place by updateItem; rows read it by
   * position, so row n shows items.get(n).
   */
  public final List<CheckData> items;

  /**
   * updateItem scans this view's attached children to find the holder currently showing a changed
   * entry.
   */
  public final RecyclerView recyclerView;

  /**
   * Applies a partial update to the first entry whose getType equals type; each null argument
   * leaves its field unchanged, so callers pass only what changed. When no entry has that type
   * nothing is changed or redrawn. A status of 0 or 4 also wipes all five texts and resets all
   * five colours to CheckData's default, and because that reset runs after the setters, any texts
   * or colours passed in the same call are discarded.
   */
  public final void updateItem(int type,
      Integer status,
      String item1,
      String item2,
      String item3,
      Integer colorOne,
      Integer colorTwo,
      Integer colorThree,
      String item4,
      Integer colorFour,
      String item5,
      Integer colorFive) {
    int index;
    // Linear search for the index of the first entry with a matching type; index stays -1 if the
    // list has none.
    Iterator<CheckData> it = this.items.iterator();
    int position = 0;
    while (true) {
      if (!it.hasNext()) {
        index = -1;
        break;
      } else if (it.next().getType() == type) {
        index = position;
        break;
      } else {
        position++;
      }
    }
    if (index >= 0) {
      if (status != null) {
        this.items.get(index).setStatus(status.intValue());
      }
      if (item1 != null) {
        this.items.get(index).setItem1(item1);
      }
      if (item2 != null) {
        this.items.get(index).setItem2(item2);
      }
      if (item3 != null) {
        this.items.get(index).setItem3(item3);
      }
      if (colorOne != null) {
        this.items.get(index).setColorOne(colorOne.intValue());
      }
      if (colorTwo != null) {
        this.items.get(index).setColorTwo(colorTwo.intValue());
      }
      if (colorThree != null) {
        this.items.get(index).setColorThree(colorThree.intValue());
      }
      if (item4 != null) {
        this.items.get(index).setItem4(item4);
      }
      if (colorFour != null) {
        this.items.get(index).setColorFour(colorFour.intValue());
      }
      if (item5 != null) {
        this.items.get(index).setItem5(item5);
      }
      if (colorFive != null) {
        this.items.get(index).setColorFive(colorFive.intValue());
      }
      // The reset runs last so it overrides the setters above; for example a call with status 4
      // and item1 "x" ends with item1 null, not "x".
      if ((status != null && status.intValue() == 4) || (status != null && status.intValue() == 0)) {
        this.items.get(index).setItem1(null);
        this.items.get(index).setItem2(null);
        this.items.get(index).setItem3(null);
        this.items.get(index).setItem4(null);
        this.items.get(index).setItem5(null);
        this.items.get(index).setColorOne(CheckData.Companion.getDEFAULT_COLOR());
        this.items.get(index).setColorTwo(CheckData.Companion.getDEFAULT_COLOR());
        this.items.get(index).setColorThree(CheckData.Companion.getDEFAULT_COLOR());
        this.items.get(index).setColorFour(CheckData.Companion.getDEFAULT_COLOR());
        this.items.get(index).setColorFive(CheckData.Companion.getDEFAULT_COLOR());
      }
      // Rebind a visible holder directly; otherwise let the adapter refresh the item.
      boolean bound = false;
      // A holder that has never been bound still has boundPosition -1, so it never matches a real
      // index here.
      int childCount = this.recyclerView.getChildCount();
      for (int childIndex = 0; childIndex < childCount; childIndex++) {
        RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(this.recyclerView.getChildAt(childIndex));
        CheckConnectionViewHolder checkConnectionViewHolder = holder instanceof CheckConnectionViewHolder ? (CheckConnectionViewHolder) holder : null;
        if (checkConnectionViewHolder == null || index != checkConnectionViewHolder.boundPosition) {
          continue;
        }
        checkConnectionViewHolder.bind(index);
        bound = true;
      }
      if (!bound) {
        // Covers an entry whose row is not attached, so the next bind of that position picks up
        // the new values.
        notifyItemRangeChanged(index, 1, null);
      }
    }
  }

  /**
   * Forwards to updateItem with some arguments forced to null by bits in mask: 2 status, 4 item1,
   * 8 item2, 16 item3, 32 colorOne, 64 colorTwo, 128 colorThree, 256 item4, 512 colorFour. A
   * forced null leaves that field unchanged, e.g. mask 6 drops status and item1 even when non-null
   * values are given. item5 and colorFive are always passed as null whatever their arguments, so
   * they cannot be changed through this helper.
   */
  public static void updateItemWithDefaults(CheckConnectionAdapter adapter,
      int type,
      Integer status,
      String item1,
      String item2,
      String item3,
      Integer colorOne,
      Integer colorTwo,
      Integer colorThree,
      String item4,
      Integer colorFour,
      String item5,
      Integer colorFive,
      int mask) {
    adapter.updateItem(type,
        (mask & 2) != 0 ? null : status,
        (mask & 4) != 0 ? null : item1,
        (mask & 8) != 0 ? null : item2,
        (mask & 16) != 0 ? null : item3,
        (mask & 32) != 0 ? null : colorOne,
        (mask & 64) != 0 ? null : colorTwo,
        (mask & 128) != 0 ? null : colorThree,
        (mask & 256) != 0 ? null : item4,
        (mask & 512) != 0 ? null : colorFour,
        null,
        null);
  }

  /**
   * Stores the RecyclerView and list as given, so later changes the caller makes to the same list
   * show up on the next bind.
   */
  public CheckConnectionAdapter(RecyclerView parent, List<CheckData> data) {
    this.recyclerView = parent;
    this.items = data;
  }

  @Override
  public int getItemCount() {
    // The row count is fixed at three whatever items.size() is; bind returns early for a position
    // with no entry, and its icon and title lookup only knows positions 0 to 2.
    return 3;
  }

  @Override
  public int getItemViewType(int position) {
    // A single view type, so onCreateViewHolder builds the same holder from item_check_connection
    // in both branches.
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_connection, parent, false);
    return viewType == 0 ?
        new CheckConnectionViewHolder(itemView) :
        new CheckConnectionViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((CheckConnectionViewHolder) holder).bind(position);
  }

  @Override
  public long getItemId(int position) {
    // Uses the position as the id; with three fixed rows this gives ids 0, 1 and 2.
    return (long) position;
  }

  /**
   * Holds the views of one row and the position it last showed; it registers itself as the row's
   * click listener, but onClick does nothing.
   */
  public final class CheckConnectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * One rotation animation per holder, reused for both spinning states; bind sets its duration
     * before each start, 500 ms for checking and 1100 ms for fixing.
     */
    public final Animation loadingAnimation;

    public final ImageView loadingIcon;

    public final ImageView statusIcon;

    public final TextView titleText;

    public final TextView contentText1;

    public final ImageView dotIcon1;

    public final TextView contentText2;

    public final ImageView dotIcon2;

    public final TextView contentText3;

    public final ImageView dotIcon3;

    public final TextView contentText4;

    public final ImageView dotIcon4;

    public final TextView contentText5;

    public final ImageView dotIcon5;

    /**
     * Position passed to the last bind, or -1 before any bind; updateItem compares it with the
     * updated entry's index to find an attached row.
     */
    public int boundPosition = -1;

    @Override
    public void onClick(View view) {
    }

    /**
     * Each view is looked up once here; findViewById yields null when the layout lacks an id,
     * which is why bind null-checks every view before use.
     */
    public CheckConnectionViewHolder(View view) {
      super(view);
      this.titleText = (TextView) view.findViewById(R.id.tv_title);
      this.contentText1 = (TextView) view.findViewById(R.id.tv_content1);
      this.contentText2 = (TextView) view.findViewById(R.id.tv_content2);
      this.contentText3 = (TextView) view.findViewById(R.id.tv_content3);
      this.contentText4 = (TextView) view.findViewById(R.id.tv_content4);
      this.contentText5 = (TextView) view.findViewById(R.id.tv_content5);
      this.dotIcon1 = (ImageView) view.findViewById(R.id.iv_dot1);
      this.dotIcon2 = (ImageView) view.findViewById(R.id.iv_dot2);
      this.dotIcon3 = (ImageView) view.findViewById(R.id.iv_dot3);
      this.dotIcon4 = (ImageView) view.findViewById(R.id.iv_dot4);
      this.dotIcon5 = (ImageView) view.findViewById(R.id.iv_dot5);
      this.loadingIcon = (ImageView) view.findViewById(R.id.iv_loading);
      this.statusIcon = (ImageView) view.findViewById(R.id.iv_check_connection_icon);
      view.setOnClickListener(this);
      // A linear interpolator keeps the spin at constant speed, and 500 ms is the starting
      // duration.
      Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_rotation);
      this.loadingAnimation = loadAnimation;
      loadAnimation.setInterpolator(new LinearInterpolator());
      loadAnimation.setDuration(500);
    }

    /**
     * Redraws the row at position from the entry at the same index. Every detail line and dot is
     * first set GONE (8), then tinted, then only the lines for the entry's type are made VISIBLE
     * (0), so a recycled holder never keeps lines from a row it showed before. Icon and title
     * depend on position while content depends on getType, so whoever fills items must keep the
     * two aligned.
     */
    public final void bind(int position) {
      // Recorded before the range check, so even a holder whose position has no entry is marked
      // with that position.
      this.boundPosition = position;
      List<CheckData> data = CheckConnectionAdapter.this.items;
      CheckData checkData = position >= 0 && position < data.size() ? data.get(position) : null;
      if (checkData == null) {
        return;
      }
      // Position 0 maps to the network status icon, 1 to the VPN service icon, and 2 keeps the
      // common website icon set here; any other position throws.
      int iconRes = R.drawable.ic_common_website;
      if (position != 0) {
        if (position == 1) {
          iconRes = R.drawable.ic_vpn_service;
        } else if (position != 2) {
          throw new IllegalArgumentException("can't found drawable for position=" + Integer.valueOf(position));
        }
      } else {
        iconRes = R.drawable.ic_network_status;
      }
      // Same position mapping for the title: 0 network, 1 VPN connection, 2 common website,
      // anything else throws.
      int titleRes = R.string.check_connection_common_website_title;
      if (position != 0) {
        if (position == 1) {
          titleRes = R.string.check_connection_vpn_connection_title;
        } else if (position != 2) {
          throw new IllegalArgumentException("can't found title for position=" + Integer.valueOf(position));
        }
      } else {
        titleRes = R.string.check_connection_network_title;
      }
      if (this.titleText != null) {
        this.titleText.setVisibility(0);
      }
      if (this.titleText != null) {
        this.titleText.setText(titleRes);
      }
      if (this.statusIcon != null) {
        this.statusIcon.setVisibility(0);
      }
      if (this.statusIcon != null) {
        this.statusIcon.setImageResource(iconRes);
      }
      if (this.dotIcon1 != null) {
        this.dotIcon1.setVisibility(8);
      }
      if (this.dotIcon2 != null) {
        this.dotIcon2.setVisibility(8);
      }
      if (this.dotIcon3 != null) {
        this.dotIcon3.setVisibility(8);
      }
      if (this.dotIcon4 != null) {
        this.dotIcon4.setVisibility(8);
      }
      if (this.dotIcon5 != null) {
        this.dotIcon5.setVisibility(8);
      }
      if (this.contentText1 != null) {
        this.contentText1.setVisibility(8);
      }
      if (this.contentText2 != null) {
        this.contentText2.setVisibility(8);
      }
      if (this.contentText3 != null) {
        this.contentText3.setVisibility(8);
      }
      if (this.contentText4 != null) {
        this.contentText4.setVisibility(8);
      }
      if (this.contentText5 != null) {
        this.contentText5.setVisibility(8);
      }
      // Line n and dot n share one colour field, so dot 2 and text 2 both take getColorTwo().
      if (this.dotIcon1 != null) {
        this.dotIcon1.setImageTintList(ColorStateList.valueOf(checkData.getColorOne()));
      }
      if (this.dotIcon2 != null) {
        this.dotIcon2.setImageTintList(ColorStateList.valueOf(checkData.getColorTwo()));
      }
      if (this.dotIcon3 != null) {
        this.dotIcon3.setImageTintList(ColorStateList.valueOf(checkData.getColorThree()));
      }
      if (this.dotIcon4 != null) {
        this.dotIcon4.setImageTintList(ColorStateList.valueOf(checkData.getColorFour()));
      }
      if (this.dotIcon5 != null) {
        this.dotIcon5.setImageTintList(ColorStateList.valueOf(checkData.getColorFive()));
      }
      if (this.contentText1 != null) {
        this.contentText1.setTextColor(checkData.getColorOne());
      }
      if (this.contentText2 != null) {
        this.contentText2.setTextColor(checkData.getColorTwo());
      }
      if (this.contentText3 != null) {
        this.contentText3.setTextColor(checkData.getColorThree());
      }
      if (this.contentText4 != null) {
        this.contentText4.setTextColor(checkData.getColorFour());
      }
      if (this.contentText5 != null) {
        this.contentText5.setTextColor(checkData.getColorFive());
      }
      // Status codes: 0 hides the indicator and stops any spin, 1 spins the loading image, 2 and 3
      // show a still success or failure image, 4 spins the fixing image more slowly. Any other
      // value leaves the indicator as the previous bind left it.
      switch (checkData.getStatus()) {
        case 0:
          if (this.loadingIcon != null) {
            this.loadingIcon.clearAnimation();
          }
          if (this.loadingIcon != null) {
            this.loadingIcon.setVisibility(8);
            break;
          }
          break;
        case 1:
          if (this.loadingIcon != null) {
            this.loadingIcon.setVisibility(0);
          }
          // The duration must be set before each start because the same animation object runs at
          // 1100 ms for status 4.
          this.loadingAnimation.setDuration(500);
          if (this.loadingIcon != null) {
            this.loadingIcon.startAnimation(this.loadingAnimation);
          }
          if (this.loadingIcon != null) {
            this.loadingIcon.setImageResource(R.drawable.ic_checking_connection_loading);
            break;
          }
          break;
        case 2:
          if (this.loadingIcon != null) {
            this.loadingIcon.setVisibility(0);
          }
          if (this.loadingIcon != null) {
            this.loadingIcon.clearAnimation();
          }
          if (this.loadingIcon != null) {
            this.loadingIcon.setImageResource(R.drawable.check_connection_ok_green);
            break;
          }
          break;
        case 3:
          if (this.loadingIcon != null) {
            this.loadingIcon.setVisibility(0);
          }
          if (this.loadingIcon != null) {
            this.loadingIcon.clearAnimation();
          }
          if (this.loadingIcon != null) {
            this.loadingIcon.setImageResource(R.drawable.ic_check_connection_failed);
            break;
          }
          break;
        case 4:
          if (this.loadingIcon != null) {
            this.loadingIcon.setVisibility(0);
          }
          this.loadingAnimation.setDuration(1100);
          if (this.loadingIcon != null) {
            this.loadingIcon.startAnimation(this.loadingAnimation);
          }
          if (this.loadingIcon != null) {
            this.loadingIcon.setImageResource(R.drawable.ic_fixing);
            break;
          }
          break;
      }
      int type = checkData.getType();
      // Shown for any missing value; for example a null getItem1() on a type 1 entry renders the
      // network type string with "- -".
      String placeholder = "- -";
      // Type 1 shows one line (network type), type 2 shows all five VPN lines (latency, packet
      // loss, IP, DNS, firewall bypass), and type 3 shows two website lines; any other type leaves
      // every detail line hidden.
      if (type != 1) {
        if (type != 2) {
          if (type == 3) {
            if (this.dotIcon1 != null) {
              this.dotIcon1.setVisibility(0);
            }
            if (this.dotIcon2 != null) {
              this.dotIcon2.setVisibility(0);
            }
            if (this.contentText1 != null) {
              this.contentText1.setVisibility(0);
            }
            if (this.contentText2 != null) {
              this.contentText2.setVisibility(0);
            }
            if (this.contentText1 != null) {
              Context context = itemView.getContext();
              Object[] args = new Object[1];
              String value = checkData.getItem1();
              args[0] = value == null ? "- -" : value;
              this.contentText1.setText(context.getString(R.string.check_connection_common_website_google, args));
            }
            if (this.contentText2 != null) {
              Context context = itemView.getContext();
              Object[] args = new Object[1];
              String value = checkData.getItem2();
              args[0] = value != null ? value : placeholder;
              this.contentText2.setText(context.getString(R.string.check_connection_common_website_facebook, args));
            }
          }
        } else {
          if (this.dotIcon1 != null) {
            this.dotIcon1.setVisibility(0);
          }
          if (this.dotIcon2 != null) {
            this.dotIcon2.setVisibility(0);
          }
          if (this.dotIcon3 != null) {
            this.dotIcon3.setVisibility(0);
          }
          if (this.dotIcon4 != null) {
            this.dotIcon4.setVisibility(0);
          }
          if (this.dotIcon5 != null) {
            this.dotIcon5.setVisibility(0);
          }
          if (this.contentText1 != null) {
            this.contentText1.setVisibility(0);
          }
          if (this.contentText2 != null) {
            this.contentText2.setVisibility(0);
          }
          if (this.contentText3 != null) {
            this.contentText3.setVisibility(0);
          }
          if (this.contentText4 != null) {
            this.contentText4.setVisibility(0);
          }
          if (this.contentText5 != null) {
            this.contentText5.setVisibility(0);
          }
          if (this.contentText1 != null) {
            Context context = itemView.getContext();
            Object[] args = new Object[1];
            String value = checkData.getItem1();
            args[0] = value == null ? "- -" : value;
            this.contentText1.setText(context.getString(R.string.check_connection_vpn_connection_latency, args));
          }
          if (this.contentText2 != null) {
            Context context = itemView.getContext();
            Object[] args = new Object[1];
            String value = checkData.getItem2();
            args[0] = value == null ? "- -" : value;
            this.contentText2.setText(context.getString(R.string.check_connection_vpn_connection_packet_loss, args));
          }
          if (this.contentText3 != null) {
            Context context = itemView.getContext();
            Object[] args = new Object[1];
            String value = checkData.getItem3();
            args[0] = value == null ? "- -" : value;
            this.contentText3.setText(context.getString(R.string.check_connection_vpn_connection_ip, args));
          }
          if (this.contentText4 != null) {
            Context context = itemView.getContext();
            Object[] args = new Object[1];
            String value = checkData.getItem4();
            args[0] = value == null ? "- -" : value;
            this.contentText4.setText(context.getString(R.string.check_connection_vpn_connection_dns, args));
          }
          if (this.contentText5 != null) {
            Context context = itemView.getContext();
            Object[] args = new Object[1];
            String value = checkData.getItem5();
            args[0] = value != null ? value : placeholder;
            this.contentText5.setText(context.getString(R.string.check_connection_vpn_bypass_firewall, args));
          }
        }
      } else {
        if (this.dotIcon1 != null) {
          this.dotIcon1.setVisibility(0);
        }
        if (this.contentText1 != null) {
          this.contentText1.setVisibility(0);
        }
        if (this.contentText1 != null) {
          Context context = itemView.getContext();
          Object[] args = new Object[1];
          String value = checkData.getItem1();
          args[0] = value != null ? value : placeholder;
          this.contentText1.setText(context.getString(R.string.check_connection_network_type, args));
        }
      }
    }
  }
}
