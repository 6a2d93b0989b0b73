/*
 * Builds its layout in code and is driven from outside. The caller fills it with setUpdateInfo and
 * registers the download start with setOnStartListener. It then reports progress with
 * updateProgress and the outcome with onDownloadFinished or onDownloadFailed. A start tap switches
 * the dialog into download mode before the listener runs.
 */
package com.ixnotix.dingzang.utils.appupdate

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ixnotix.dingzang.model.dc.version.AppVersionBean

/**
 * Offers a new app version: its number and notes, "立即更新" (runs the start listener and shows
 * the download progress) and, unless the update is forced (is_force == 1), "以后再说".
 */
class AppUpdateDialog(activity: Activity) : Dialog(activity) {
    private val titleText = TextView(activity).apply { textSize = 18f; setTextColor(Color.BLACK) }
    private val remarkText = TextView(activity).apply { setPadding(0, 24, 0, 24) }
    /**
     * Hidden until a download starts.
     */
    private val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { visibility = View.GONE }
    private val startButton = Button(activity).apply { text = "立即更新" }
    private val laterButton = Button(activity).apply { text = "以后再说" }
    /**
     * Does nothing until setOnStartListener is called, so a tap before that only switches the
     * dialog's look.
     */
    private var startListener: () -> Unit = {}

    init {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 48, 48, 48)
            setBackgroundColor(Color.WHITE)
            addView(titleText)
            addView(remarkText)
            addView(progressBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(startButton)
            addView(laterButton)
        }
        setContentView(content)
        startButton.setOnClickListener {
            // Disabled so a second tap cannot run the listener again. It is never re-enabled, not
            // even after a failure.
            startButton.isEnabled = false
            laterButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            startListener()
        }
        laterButton.setOnClickListener { dismiss() }
    }

    fun setUpdateInfo(bean: AppVersionBean) {
        titleText.text = "发现新版本 " + bean.data.version
        remarkText.text = bean.data.remark
        // When is_force is 1 the later button is hidden; any other value shows it.
        laterButton.visibility = if (bean.data.is_force == 1) View.GONE else View.VISIBLE
    }

    fun setOnStartListener(listener: () -> Unit) {
        startListener = listener
    }

    fun updateProgress(progress: Int, total: Int) {
        progressBar.max = total
        progressBar.progress = progress
        // The percentage is computed in Long so that progress times 100 cannot overflow Int. For
        // example, 512 of 2048 gives "下载中 25%".
        startButton.text = "下载中 " + (progress * 100L / total) + "%"
    }

    fun onDownloadFinished() {
        progressBar.progress = progressBar.max
        startButton.text = "下载完成"
        // After the download the dialog can be cancelled again, and the later button returns as a
        // close button.
        setCancelable(true)
        laterButton.text = "关闭"
        laterButton.visibility = View.VISIBLE
    }

    fun onDownloadFailed() {
        startButton.text = "下载失败"
        // On failure the bar keeps its last progress, and the start button stays disabled, so only
        // closing is offered.
        setCancelable(true)
        laterButton.text = "关闭"
        laterButton.visibility = View.VISIBLE
    }
}
