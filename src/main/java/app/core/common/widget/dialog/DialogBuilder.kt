package app.core.common.widget.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A prompt with a title, a message and two buttons: 确定 runs onConfirm, 取消 runs onCancel, and
 * either closes it. Built as create().title(..).message(..).onConfirm {}.onCancel {}.show(fm).
 */
class DialogBuilder : DialogFragment() {

    private var titleText = ""
    private var messageText = ""
    private var confirmAction: () -> Unit = {}
    private var cancelAction: () -> Unit = {}

    fun title(title: String) = apply { titleText = title }

    fun message(message: String) = apply { messageText = message }

    fun onConfirm(action: () -> Unit) = apply { confirmAction = action }

    fun onCancel(action: () -> Unit) = apply { cancelAction = action }

    fun show(manager: FragmentManager) = show(manager, "DialogBuilder")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(titleText)
            .setMessage(messageText)
            .setPositiveButton("确定") { _, _ -> confirmAction() }
            .setNegativeButton("取消") { _, _ -> cancelAction() }
            .create()

    companion object {
        @JvmStatic
        fun create() = DialogBuilder()
    }
}
