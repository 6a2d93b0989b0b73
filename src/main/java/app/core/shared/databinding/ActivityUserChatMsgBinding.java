/*
 * Gives a chat screen typed access to its header (back, title, help), a goods summary strip with a
 * send action, a refreshable message list and the nested input bar. inflate creates
 * activity_user_chat_msg and passes its root to bind. bind checks eleven ids in order and stops at
 * the first missing one with an exception naming it. The input bar is wrapped through
 * ChatInputBarBinding.bind, so an incomplete input bar layout fails there with that binding's own
 * missing-view message.
 */
package app.core.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds res/layout/activity_user_chat_msg.xml.
 */
public final class ActivityUserChatMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView callHelpButton;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView sendGoodsButton;

  /**
   * Looked up separately from messageRecycler; findViewById searches the whole tree, so bind does
   * not check that the list sits inside this layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView messageRecycler;

  /**
   * Nested binding whose root is the view with id input_bar; ChatInputBarBinding.bind casts that
   * view to LinearLayout, so it must be one.
   */
  @NonNull
  public final ChatInputBarBinding inputBar;

  /**
   * Private; only bind builds instances, after every lookup has produced a non-null view.
   */
  private ActivityUserChatMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView titleText, @NonNull TextView callHelpButton,
      @NonNull LinearLayout goodsLayout, @NonNull ImageView goodsImage, @NonNull TextView goodsName,
      @NonNull TextView goodsPrice, @NonNull TextView sendGoodsButton,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView messageRecycler,
      @NonNull ChatInputBarBinding inputBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.callHelpButton = callHelpButton;
    this.goodsLayout = goodsLayout;
    this.goodsImage = goodsImage;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.sendGoodsButton = sendGoodsButton;
    this.refreshLayout = refreshLayout;
    this.messageRecycler = messageRecycler;
    this.inputBar = inputBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_user_chat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChatMsgBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.call_help_button;
      TextView callHelpButton = rootView.findViewById(id);
      if (callHelpButton == null) {
        break missingId;
      }

      id = R.id.goods_layout;
      LinearLayout goodsLayout = rootView.findViewById(id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.goods_image;
      ImageView goodsImage = rootView.findViewById(id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = rootView.findViewById(id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.send_goods_button;
      TextView sendGoodsButton = rootView.findViewById(id);
      if (sendGoodsButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      RecyclerView messageRecycler = rootView.findViewById(id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.input_bar;
      // Fetched as a plain View because ChatInputBarBinding.bind does its own typing and child
      // lookups.
      View inputBarView = rootView.findViewById(id);
      if (inputBarView == null) {
        break missingId;
      }
      // A missing message_input, more_button, send_button or activity_chat child throws from
      // inside this call and bypasses missingId, so the message names that child, not input_bar.
      ChatInputBarBinding inputBar = ChatInputBarBinding.bind(inputBarView);

      // Reached only after all eleven lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityUserChatMsgBinding((LinearLayout) rootView, backButton, titleText,
          callHelpButton, goodsLayout, goodsImage, goodsName, goodsPrice, sendGoodsButton,
          refreshLayout, messageRecycler, inputBar);
    }
    // Example: with goods_price absent the exception names package:id/goods_price, and the last
    // four ids, including input_bar, are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
