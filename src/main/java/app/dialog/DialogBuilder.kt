/*
 * A confirmation DialogFragment set up through chained calls, each returning the same instance
 * through apply. Title, message, confirm label and both actions are only stored; onCreateDialog
 * reads them when it builds the AlertDialog, so they must be set before the dialog is created. The
 * confirm label has a default that confirmText replaces, while the cancel label is fixed.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A two-button confirmation dialog: create().title(..).message(..).onConfirm { }.onCancel { }
 * .show(fragmentManager). Either button closes it after running its action.
 */
class DialogBuilder : DialogFragment() {
    private var title = ""
    private var message = ""
    /**
     * Both actions default to empty lambdas, so a button with no action set just closes the
     * dialog.
     */
    private var confirmAction: () -> Unit = {}
    private var cancelAction: () -> Unit = {}
    private var confirmText = "确定"

    fun title(title: String) = apply { this.title = title }

    fun message(message: String) = apply { this.message = message }

    fun onConfirm(action: () -> Unit) = apply { confirmAction = action }

    fun onCancel(action: () -> Unit) = apply { cancelAction = action }

    fun confirmText(text: String) = apply { confirmText = text }

    /**
     * Uses the fixed tag "DialogBuilder" for each dialog shown this way.
     */
    fun show(manager: FragmentManager) = show(manager, "DialogBuilder")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> confirmAction() }
            .setNegativeButton("取消") { _, _ -> cancelAction() }
            .create()

    companion object {
        @JvmStatic
        fun create() = DialogBuilder()
    }
}
