/*
 * Gives a chat list item for messages from the other party typed access to an avatar and three
 * content variants: text, image, and a goods card with a buy button. The binding sets no
 * visibility or content, and bind requires all three variant groups in every row. inflate creates
 * item_chat_msg_other and passes its root to bind, which checks eleven ids in order and throws
 * naming the first one missing. Its lookups are ItemChatMsgSelfBinding's ten plus buy_button,
 * which is checked last.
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
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/item_chat_msg_other.xml.
 */
public final class ItemChatMsgOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Holds the variant groups, but it is a separate lookup, so bind does not check that the groups
   * are nested inside it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  /**
   * Exists only in this incoming-message binding; ItemChatMsgSelfBinding has no buy button field.
   */
  @NonNull
  public final TextView buyButton;

  /**
   * Private; bind is the only caller and passes non-null views for all twelve arguments.
   */
  private ItemChatMsgOtherBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout textLayout,
      @NonNull TextView messageText, @NonNull LinearLayout imageLayout,
      @NonNull ImageView messageImage, @NonNull LinearLayout goodsLayout,
      @NonNull ImageView goodsImage, @NonNull TextView goodsName, @NonNull TextView goodsPrice,
      @NonNull TextView buyButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.textLayout = textLayout;
    this.messageText = messageText;
    this.imageLayout = imageLayout;
    this.messageImage = messageImage;
    this.goodsLayout = goodsLayout;
    this.goodsImage = goodsImage;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.buyButton = buyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row's root gets no LayoutParams from its XML layout_ attributes; the
    // three-argument overload with the list as parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A RecyclerView attaches rows itself, so a row created for it is inflated with attachToParent
    // false; true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgOtherBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = rootView.findViewById(id);
      if (messageImage == null) {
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

      // Checked last, so a row missing both goods_price and buy_button reports goods_price.
      id = R.id.buy_button;
      TextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the row root to be a
      // LinearLayout.
      return new ItemChatMsgOtherBinding((LinearLayout) rootView, avatarImage, contentLayout,
          textLayout, messageText, imageLayout, messageImage, goodsLayout, goodsImage, goodsName,
          goodsPrice, buyButton);
    }
    // Example: with message_image absent, id is R.id.message_image, the message ends in
    // package:id/message_image, and the goods card ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
