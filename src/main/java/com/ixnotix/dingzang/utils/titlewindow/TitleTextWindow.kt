package com.ixnotix.dingzang.utils.titlewindow

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ixnotix.dingzang.uiview.module_message.uiview.UserChatMsgActivity

/**
 * The in-app alert for a chat message received while the app is in the foreground: a bar at the
 * top with the sender's name and the message for three seconds; a tap opens the chat.
 */
class TitleTextWindow(private val activity: Activity) {

    fun show(nickName: String?, content: String?, senderId: String?) {
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 30, 40, 30)
            setBackgroundColor(Color.WHITE)
            addView(TextView(activity).apply { text = nickName; setTextColor(Color.BLACK); textSize = 16f })
            addView(TextView(activity).apply { text = content; maxLines = 2 })
        }
        val window = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.setOnClickListener {
            window.dismiss()
            activity.startActivity(Intent(activity, UserChatMsgActivity::class.java)
                .putExtra("receiverId", senderId)
                .putExtra("showName", nickName))
        }
        if (activity.isFinishing) return
        window.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        Handler(Looper.getMainLooper()).postDelayed({ if (window.isShowing) window.dismiss() }, 3000)
    }
}
