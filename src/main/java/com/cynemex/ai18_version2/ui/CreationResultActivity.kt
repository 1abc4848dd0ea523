/*
 * init reads the tool and the prompt from the intent built by startActivity, then generate sends
 * the prompt through AiInterface.requestResponse. The listener's type argument steers the display:
 * 0 replaces the text, 1 appends a chunk, and any other value delivers the final text, which is
 * shown and then saved. isGenerating stays true from the request until onComplete and blocks both
 * copying and a plain back press. mCall holds the call passed to onCancel, so that onDestroy can
 * cancel it.
 */
package com.cynemex.ai18_version2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.database.entity.CreationRecordInfo
import com.cynemex.ai18_version2.databinding.ActivityCreationResultBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.entity.RefreshHistoryEventBus
import com.cynemex.ai18_version2.ext.toast
import com.cynemex.ai18_version2.net.ai.AiInterface
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.ToastUtils2
import kotlinx.coroutines.launch
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * Runs one creation tool's prompt through the AI, shows the streamed answer, and stores it as a
 * CreationRecordInfo of the tool, marking the tool as having history.
 */
class CreationResultActivity : BaseActivity<ActivityCreationResultBinding>() {
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_creation_result

    lateinit var info: CreationListInfo
    var sendData = ""
    var mCall: Call? = null
    var isGenerating = false

    override fun init() {
        // Both extras are required, and !! throws if either is missing; startActivity below always
        // sets both.
        info = intent.getParcelableExtra("EXTRA_DATA")!!
        sendData = intent.getStringExtra("EXTRA_SEND_DATA")!!
        viewBinding.tvTitle.text = info.title
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        viewBinding.tvCopy.setOnClickListener {
            // Copying mid-stream would take a partial answer or the placeholder, so copying waits
            // for onComplete.
            if (isGenerating) return@setOnClickListener
            ChatBeanStore.copyToClipboard(this, viewBinding.tvResult.text.toString())
            toast("复制成功")
        }
        generate()
    }

    private fun generate() {
        isGenerating = true
        viewBinding.tvResult.text = "正在生成…"
        AiInterface.requestResponse(this, "", sendData, object : AiInterface.ListenerNew {
            override fun onSucceed(type: Int, result: String) {
                // e.g. type 1 chunks "Hel" and "lo" show "Hello"; a final call of another type
                // replaces the text with the full answer and saves it once.
                when (type) {
                    0 -> viewBinding.tvResult.text = result
                    1 -> viewBinding.tvResult.append(result)
                    else -> {
                        viewBinding.tvResult.text = result
                        saveRecord(result)
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                // Cancelling from onDestroy reports "Canceled"; a closing screen shows nothing.
                if ("Canceled" != message) {
                    // Clears the placeholder or the partial answer from the screen before the
                    // toast.
                    viewBinding.tvResult.text = ""
                    ToastUtils2.showToast(this@CreationResultActivity, "数据错误，请重试：$message")
                }
            }

            // Left empty, so this callback changes nothing on screen.
            override fun onToLongError() {
            }

            override fun onComplete() {
                // isGenerating is cleared only here; until then copy is ignored and back asks for
                // confirmation.
                isGenerating = false
            }

            override fun onCancel(call: Call) {
                // The listener hands over the running call through onCancel; keeping it lets
                // onDestroy cancel the request.
                mCall = call
            }
        })
    }

    /**
     * Stores the answer under the tool and marks the tool's history, then tells the history list.
     */
    private fun saveRecord(result: String) {
        // lifecycleScope ties the save to this screen, so the coroutine is cancelled when the
        // screen is destroyed.
        lifecycleScope.launch {
            // One timestamp serves both the record and the tool's historyTime, so the two match.
            val time = System.currentTimeMillis()
            DatabaseSingle.getInstance().db.creationRecordInfoDao()
                .insert(CreationRecordInfo(info.id, info.title, sendData, result, time))
            // The tool row is updated from the intent's copy, now marked as having history, with
            // this prompt and time.
            info.history = true
            info.messageContent = sendData
            info.historyTime = time
            DatabaseSingle.getInstance().db.creationListInfoDao().update(info)
            // Posted after both writes, so the history list reloads data that already includes the
            // new record.
            EventBus.getDefault().post(RefreshHistoryEventBus())
        }
    }

    override fun onBackPressed() {
        // Leaving while generating asks first, as the form screen does.
        if (isGenerating) {
            // The dialog's callback finishes the screen; onDestroy then cancels the running
            // request.
            val dialog = PublicDialog.newInstance(6)
            dialog.setCallback { finish() }
            dialog.show(supportFragmentManager, "PublicDialog")
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mCall stays null until onCancel has delivered the call; in that case nothing is
        // cancelled.
        mCall?.cancel()
    }

    companion object {
        /**
         * Builds the intent with both extras that init reads.
         */
        fun startActivity(context: Context, sendData: String, info: CreationListInfo) {
            val starter = Intent(context, CreationResultActivity::class.java)
            starter.putExtra("EXTRA_SEND_DATA", sendData)
            starter.putExtra("EXTRA_DATA", info)
            context.startActivity(starter)
        }
    }
}
