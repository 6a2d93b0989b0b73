/*
 * Gives the chat input bar typed access to its text field, more button, send control and a frame
 * used as a container. It can be inflated alone, or, as ActivityUserChatMsgBinding does, bound to
 * an included view already inside a larger tree. In both cases bind checks four ids in order and
 * throws naming the first one missing.
 */
package app.core.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;

/**
 * Binds res/layout/chat_input_bar.xml. The chat input bar; menuContainer is also the container the
 * chat menu fragment is added to.
 */
public final class ChatInputBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView sendButton;

  /**
   * Looked up under the id activity_chat, not an id that matches the field name, so the layout
   * must keep that id on the frame.
   */
  @NonNull
  public final FrameLayout menuContainer;

  private ChatInputBarBinding(@NonNull LinearLayout rootView, @NonNull EditText messageInput,
      @NonNull ImageView moreButton, @NonNull TextView sendButton,
      @NonNull FrameLayout menuContainer) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.moreButton = moreButton;
    this.sendButton = sendButton;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.chat_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBarBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_input;
      EditText messageInput = rootView.findViewById(id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // A view of another type under this id fails the FrameLayout cast at this assignment instead
      // of taking the missing-view path.
      id = R.id.activity_chat;
      FrameLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      // The cast means any root handed in, including the input_bar view from the outer chat
      // binding, must be a LinearLayout.
      return new ChatInputBarBinding((LinearLayout) rootView, messageInput, moreButton, sendButton,
          menuContainer);
    }
    // Example: if send_button is absent, the message names package:id/send_button and
    // activity_chat is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
