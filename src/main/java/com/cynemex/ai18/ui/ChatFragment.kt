/*
 * Runs an AI chat screen for one model, and every method reads or edits the list of ChatInfo rows
 * held by the inner RecyclerAdapter. A send goes through sendData, then recordAndShow shows and
 * stores the user row, showWaiting adds a placeholder, and requestData picks the context rows with
 * filterContinuousList and posts the request to the network executor. The listener records the
 * reply or removes the failed row, and onComplete drops the placeholder and clears isResponse.
 * getHistoryData pages older stored rows in at the top of the list. Clearing the context only
 * moves isClearIndex and continuousPosition, while deleting wipes both the list and the model's
 * stored rows.
 */
package com.cynemex.ai18.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.yalantis.ucrop.util.DensityUtil
import com.cynemex.ai18.MyApplication
import com.cynemex.ai18.database.DatabaseSingle
import com.cynemex.ai18.database.entity.ChatInfo
import com.cynemex.ai18.databinding.FragmentChatAiBinding
import com.cynemex.ai18.dialog.PublicDialog
import com.cynemex.ai18.entity.EventRefresh
import com.cynemex.ai18.entity.ModelInfo
import com.cynemex.ai18.ext.ensureLogin
import com.cynemex.ai18.ext.ensureUsePay
import com.cynemex.ai18.ext.getAiUseCount
import com.cynemex.ai18.net.AppExecutors
import com.cynemex.ai18.net.CacheUtils
import com.cynemex.ai18.net.ai.AiInterface
import com.cynemex.ai18.net.constants.SysConfigEnum
import com.cynemex.ai18.util.ClipboardUtils
import kotlinx.coroutines.launch
import m1.InputUtils
import m1.KeyboardUtils
import m1.StatusBarUtils
import m1.TimeUtils
import m1.ToastUtils
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatFragment : BaseFragment<FragmentChatAiBinding>() {
	/**
	 * Rows use role 0 for AI replies, 1 for the user and 2 for the waiting placeholder, as
	 * recordAndShow, showWaiting and convert use them.
	 */
	internal val adapter = RecyclerAdapter(R.layout.fragment_chat_ai22)
	/**
	 * Set by sendData and reset in onComplete; while it is true, sendData refuses new input.
	 */
	internal var isResponse = false
	internal lateinit var mInfo: ModelInfo
	/**
	 * Count of stored rows for this model, read once by setIsRefreshAndWelcome; it drives paging
	 * and whether convert shows the history prompt.
	 */
	private var historyCount = 0
	/**
	 * Next history page to load; it stays 1 until a page arrives, and convert uses that to tell
	 * whether history has been loaded.
	 */
	private var page = 1
	/**
	 * Starting id passed to the paging query; it keeps Int.MAX_VALUE when no stored row exists.
	 */
	private var lastHistoryChatInfoId = Int.MAX_VALUE

	/**
	 * 清除上下文时列表的长度，之后只把该位置以后的消息作为上下文发送；-1 表示未清除
	 */
	private var isClearIndex = -1
	/**
	 * Request handle passed in through onCancel, so that dele and onDestroy can cancel it.
	 */
	var mCall: Call? = null
	/**
	 * Any message posted to this main-looper handler focuses the input and opens the keyboard;
	 * exceptions are swallowed.
	 */
	val handler: Handler = object : Handler(Looper.getMainLooper()) {
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)

			try {
				viewBinding.etContent.isFocusable = true
				viewBinding.etContent.isFocusableInTouchMode = true
				viewBinding.etContent.requestFocus()
				KeyboardUtils.show(viewBinding.etContent)
			} catch (e: Exception) {
			}
		}
	}
	var popupWindow: PopupWindow? = null
	override fun initContentView(
		inflater: LayoutInflater?,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): Int {
		return R.layout.fragment_chat_ai
	}

	override fun useEventBus(): Boolean {
		return true
	}


	/**
	 * Replaces the whole adapter list with just the greeting row, built from mInfo, so mInfo must
	 * be set first.
	 */
	private fun addFirstWelcome() {
		val data = ArrayList<ChatInfo>()
		data.add(
			ChatInfo(
				mInfo.modelType,
				0,
				0,
				"",
				mInfo.greeting,
				true,
				0,
				""
			)
		)
		adapter.setNewData(data)
	}


	/**
	 * 隐藏刷新
	 */
	private fun cancelLoading() {
		viewBinding.swipeRefresh.isRefreshing = false
	}

	/**
	 * 清空全部对话
	 */
	private fun dele() {
		try {

			var sHasData = false

			// The delete is refused only when every row is ignored and no history can still be
			// pulled in.
			for (data in adapter.data) {
				if (!data.isIgnore) {
					sHasData = true
				}
			}

			if (!sHasData && !viewBinding.swipeRefresh.isEnabled) {
				ToastUtils.show(requireActivity(), "暂无对话")
				return
			}


			// Stored rows are removed in a coroutine, while the list is reset at once without
			// waiting for the database.
			lifecycleScope.launch {
				DatabaseSingle.getInstance().db.chatInfoDao().delete(mInfo.modelType)
			}
			historyCount = 0

			page = 1
			adapter.data.clear()
			// No stored history remains, so pull-to-refresh is turned off before the greeting is
			// restored.
			viewBinding.swipeRefresh.isEnabled = false
			addFirstWelcome()
			if (mCall != null) {
				mCall!!.cancel()
			}
			// Both context markers return to their starting values because the rows they indexed
			// are gone.
			isClearIndex = -1
			continuousPosition = -1
			ToastUtils.show(requireActivity(), "删除成功")
		} catch (e: Exception) {
		}
	}

	/**
	 * 请求出错时，从列表和数据库中删除出错的那条消息
	 */
	private suspend fun deleteErrorInfoDatabase() {

		// Needs at least two rows. For example, [greeting, user, waiting] has size 3 and row 1 has
		// role 1, so the user row at index 1 is deleted; otherwise the last row is taken.
		val size = adapter.data.size
		var aiIndex = size - 1
		if (adapter.data[size - 2].role == 1) {
			//情况1：最后一条为报错的ai或错误，倒数第二条为me
			aiIndex = size - 2
		}
		//情况2：直接取最后一条
		val errorData = adapter.data[aiIndex]
		// The stored row is matched by its time, the value recordAndShow saved it with.
		DatabaseSingle.getInstance().db.chatInfoDao().delete(errorData.time)
		adapter.data.removeAt(aiIndex)
		adapter.notifyDataSetChanged()

	}


	/**
	 * Index in the filtered AI/user list: rows at or before it are no longer sent, and -1 sends
	 * them all.
	 */
	internal var continuousPosition = -1

	/**
	 * 连续上下文取值
	 * 筛选出本次需要发送给接口的消息列表，
	 * 超出后台设定的条数时只发送最后一条，并记录截取的下标
	 */
	private fun filterContinuousList(): ArrayList<ChatInfo> {

		val chatInfoList = ArrayList<ChatInfo>()
		// When the list is not longer than the clear point, the whole list is used.
		if (isClearIndex > 0 && adapter.data.size > isClearIndex) {
			//有清除操作
			chatInfoList.addAll(adapter.data.subList(isClearIndex, adapter.data.size))
		} else {
			chatInfoList.addAll(adapter.data)
		}

		val resultList = ArrayList<ChatInfo>()
		for (s in chatInfoList) {
			// Drops placeholders, ignored rows and rows whose id is not 0.
			if (!s.isIgnore && (s.role == 0 || s.role == 1) && s.id == 0) {
				//筛选出ai与me
				resultList.add(s)
			}
		}

		val realyRequestData = ArrayList<ChatInfo>()
		for ((i, s) in resultList.withIndex()) {
			if (i > continuousPosition) {
				realyRequestData.add(s)
			}
		}

		val sendListData = ArrayList<ChatInfo>()
		//根据后台设定最后发多少条数据，若超出了，只发最近一条到服务器，并取截取完上一条的下标
		if (realyRequestData.size > CacheUtils.getConfigInt(SysConfigEnum.AITOOL_CONTINUOUS_CHAT_COUNT) * 2) {
			sendListData.add(realyRequestData[realyRequestData.size - 1])
			continuousPosition = resultList.size - 2
		} else {
			sendListData.addAll(realyRequestData)
		}


		return sendListData
	}

	internal fun requestData() {
		// The list is filtered on the main thread, which alone changes it; the request runs on the
		// network IO executor.
		//最新的请求入参
		val list = filterContinuousList()
		// The list is captured before the hop to the executor, so later edits to the adapter list
		// do not change this request.
		AppExecutors.runNetworkIO(Runnable {

			try {
				AiInterface.requestResponse(
					requireActivity(),
					list,
					mInfo.system,
					object : AiInterface.Listener {

						override fun onCancel(call: Call?) {
							mCall = call
						}


						override fun onSucceed(data: String) {
							try {
								// The reply is stored with role 0 after the placeholder; the
								// placeholder stays until onComplete.
								recordAndShow(mInfo.modelType, 0, System.currentTimeMillis(), data)
							} catch (e: Exception) {

							}
						}

						override fun onError(message: String) {
							// A "Canceled" message, as produced by the cancels in dele and
							// onDestroy, gets no toast and removes no row.
							if (message != "Canceled") {
								ToastUtils.show(
									requireActivity(),
									"数据错误，请重试：$message"
								)
								lifecycleScope.launch {
									deleteErrorInfoDatabase()

								}

							}
						}

						override fun onToLongError() {
							//内容超长时，以当前倒数第二条为截取下标，重新请求
							val list = ArrayList<ChatInfo>()
							// Uses the same starting point and filter as filterContinuousList.
							for (s in adapter.data.drop(if (isClearIndex > 0 && adapter.data.size > isClearIndex) isClearIndex else 0)) {
								if (!s.isIgnore && (s.role == 0 || s.role == 1) && s.id == 0) {
									//筛选出ai与me
									list.add(s)
								}
							}

							// Counted after the clear point, as filterContinuousList does. The
							// waiting placeholder is filtered out, so size - 2 makes the retry send
							// only the newest filtered message. isResponse stays true across the
							// retry.
							continuousPosition = list.size - 2
							// The retry calls requestData again from inside this callback, with
							// the new continuousPosition.
							requestData()
						}

						override fun onComplete() {
							// Ends the busy state so sendData accepts input again, and removes the
							// placeholder.
							isResponse = false
							adapter.hideWaiting()
						}

					})
			} catch (e: Exception) {
				e.printStackTrace()
			}
		})
	}


	internal fun sendData() {


		// Emptiness is checked before the busy flag, so empty input always gets the prompt.
		if (TextUtils.isEmpty(viewBinding.etContent.text.toString())) {
			ToastUtils.show(requireActivity(), "请输入文字")
			return
		}

		if (isResponse) {
			ToastUtils.show(requireActivity(), "正在回答中，请回答完毕后再发送")
			return
		}


		// The user row is added before the placeholder and the request, so filterContinuousList
		// sees it and the placeholder ends up last.
		recordAndShow(mInfo.modelType, 1, System.currentTimeMillis(), viewBinding.etContent.text.toString())
		viewBinding.etContent.setText("")
		adapter.showWaiting()
		isResponse = true
		requestData()
	}

	/**
	 * 显示一条消息，并存入数据库
	 */
	internal fun recordAndShow(
		modelType: String?,
		role: Int,
		time: Long,
		content: String
	) {
		var showTime = ""

		// Only user rows get a time label, and the gap is measured against whatever row is last.
		if (role == 1 && adapter.data.size > 0) {
			val old = adapter.data[adapter.data.size - 1]
			// Example: a last row at 10:00:00 and a new message at 10:06:00 give a gap of 360000,
			// above 300000, so "10:06" is shown. The greeting row has time 0, so the first message
			// after it always shows its time.
			if ((time - old!!.time) > 300000L) {
				//距上一条超过5分钟，显示时间
				showTime = TimeUtils.format(time, "HH:mm")
			}
		}

		val chatInfo = ChatInfo(
				modelType, role, time, showTime, content, false, 0, ""
		)

		// The row is shown at once and stored in a coroutine.
		adapter.data.add(chatInfo)
		adapter.notifyDataSetChanged()
		viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)

		lifecycleScope.launch {
			setDatabase(chatInfo)
		}
	}

	internal suspend fun getHistoryData() {

		/**
		 * 分页加载历史消息，每页10条
		 */

		//初始总历史行数
		val totalSize = historyCount

		// Worked numbers: with historyCount 25, page 1 gives needSize 15 and limit 10, page 2
		// gives 5 and 10, and page 3 gives -5 and limit 5.
		val needSize = totalSize - page * 10//本页加载之后剩余的条数
		val limit: Int
		if (needSize < 0) {
			//剩余不足10条
			limit = 10 - (0 - needSize)
		} else {
			limit = 10
		}
		var list: List<ChatInfo>
		// needSize is passed to the query together with the limit and the starting id.
		list = DatabaseSingle.getInstance().db.chatInfoDao()
			.getInfoInModelTypePage(mInfo.modelType, lastHistoryChatInfoId, limit, needSize)

		if (!list.isEmpty()) {
			// Inserting at index 0 keeps older history above the messages already shown; the clear
			// point moves with the rows it follows.
			adapter.data.addAll(0, list)
			// The clear point shifts by the rows inserted above it.
			if (isClearIndex > 0) isClearIndex += list.size
			adapter.notifyDataSetChanged()
			page++
		}

		cancelLoading()
		// Refresh turns off after a short page or when nothing remains; in the 25-row example that
		// happens after page 3.
		if (list.size < 10 || (needSize <= 0)) {
			//查询为空或不足最多查询条数了
			viewBinding.swipeRefresh.isEnabled = false
		}
	}

	fun sendDates(str: String) {
		KeyboardUtils.hide(viewBinding.etContent)
		// The text is set only after the login, usage-count and payment checks pass, because
		// sendData reads it from the input field.
		requireActivity().ensureLogin({
			getAiUseCount(requireActivity()) {
				ensureUsePay(requireActivity()) {
					viewBinding.etContent.setText(str)
					sendData()
					// This runs even when sendData refused to send, so a refused question does not
					// stay in the field.
					viewBinding.etContent.setText("")
				}
			}
		})
	}


	/**
	 * 初次进入拿库总数据
	 */
	private suspend fun setIsRefreshAndWelcome(info: ModelInfo) {
		val chatInfoDao = DatabaseSingle.getInstance().db.chatInfoDao()

		//历史消息总数
		historyCount = chatInfoDao.getModelTypeCount(info.modelType)
		// Pull-to-refresh is offered only when stored history exists.
		viewBinding.swipeRefresh.isEnabled = historyCount > 0
		//最后一条历史消息的id作为分页起点
		val lastAll = chatInfoDao.getModelTypeLast(info.modelType)

		// The query result may be null or empty, and the starting id then keeps Int.MAX_VALUE.
		if (lastAll != null && !lastAll.isEmpty()) {
			lastHistoryChatInfoId = lastAll.first().id
		}
		// The greeting is added after historyCount is known, so the binding decides the history
		// prompt with the real count.
		addFirstWelcome()
	}

	private suspend fun setDatabase(data: ChatInfo?) {
		DatabaseSingle.getInstance().db.chatInfoDao().insert(data)

	}

	override fun initData() {
		viewBinding.ivMine.setOnClickListener {
			startActivity(Intent(requireActivity(), MineNewActivity::class.java))
		}

		viewBinding.ivMore.setOnClickListener {
			KeyboardUtils.hide(viewBinding.etContent)
			// A new popup is built on every tap of the more button.
			val contentView = layoutInflater.inflate(R.layout.pop_layout_chat, null)
			contentView.findViewById<View>(R.id.linEdit).setOnClickListener {
				if (popupWindow != null && popupWindow!!.isShowing) {
					popupWindow!!.dismiss()
				}
				val dialog: PublicDialog = PublicDialog.newInstance(14)
				dialog.setOnConfirmCallback(object : PublicDialog.OnConfirmCallback {
					override fun onConfirm(data: String?) {
						try {
							var sHasData = false
							for (data in adapter.data) {
								if (!data.isIgnore) {
									sHasData = true
								}
							}
							if (!sHasData && !viewBinding.swipeRefresh.isEnabled) {
								ToastUtils.show(requireActivity(), "暂无对话")
								return
							}
							// Messages at or after this index form the new context, counted
							// afresh. The list and the database keep everything.
							isClearIndex = adapter.data.size
							continuousPosition = -1
							ToastUtils.show(requireActivity(), "清除上下文成功")

						} catch (e: Exception) {

						}
					}
				})
				dialog.show(childFragmentManager, "pubdia9")
			}
			// The confirm dialog here runs dele on confirmation.
			contentView.findViewById<View>(R.id.linEdit2).setOnClickListener {
				popupWindow!!.dismiss()
				val dialog: PublicDialog = PublicDialog.newInstance(10)
				dialog.setOnConfirmCallback(object : PublicDialog.OnConfirmCallback {
					override fun onConfirm(data: String?) {
						dele()
					}
				})
				dialog.show(childFragmentManager, "pubdia9")
			}
			popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
			popupWindow!!.isFocusable = true
			popupWindow!!.isOutsideTouchable = true
			popupWindow!!.showAsDropDown(
				viewBinding.ivMore,
				-DensityUtil.dip2px(requireActivity(), 120F),
				-DensityUtil.dip2px(requireActivity(), 8F)
			)


		}

		// The keyboard starts hidden and the window resizes so the input stays above it.
		requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
		StatusBarUtils.setStatusBar(requireActivity())


		val type = "common"
		val greeting = "关注最新热点，随时了解最新动向！我是你的AI新鲜官！"
		// mInfo is lateinit and must be set before initView and setIsRefreshAndWelcome, since both
		// paths read it.
		mInfo = ModelInfo(
			getString(R.string.aidh),
			type,
			"",
			greeting,
			0,
			"",
			0,
			""
		)


		initView()
		// The stored count is read in a coroutine, and the greeting appears when it finishes.
		lifecycleScope.launch {
			setIsRefreshAndWelcome(mInfo)
		}


	}


	/**
	 * Handles three EventRefresh paths on the main thread: it sends the event's text through
	 * sendDates, hides the keyboard, or rebinds the list. Exceptions are swallowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun loginEvent(event: EventRefresh?) {
		try {

			if (event != null && event.path == EventRefresh.EVENTREFRESH15) {
				sendDates(event.date);

			} else if (event != null && event.path == EventRefresh.EVENTREFRESH23) {
				KeyboardUtils.hide(viewBinding.etContent);
			} else if (event != null && event.path == EventRefresh.EVENTREFRESH24) {
				adapter.notifyDataSetChanged();
			}
		} catch (e: Exception) {

		}
	}


	override fun onDestroy() {
		super.onDestroy()
		// Cancels any in-flight request when the fragment is destroyed.
		if (mCall != null) {
			mCall!!.cancel()
		}
	}

	private fun initView() {
		viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
		viewBinding.recyclerView.adapter = adapter
		// Pull-to-refresh loads the next history page, and getHistoryData stops the spinner
		// itself.
		viewBinding.swipeRefresh.setOnRefreshListener {
			lifecycleScope.launch {
				getHistoryData();
			}
		}
		viewBinding.tvSend.setOnClickListener {

			KeyboardUtils.hide(viewBinding.etContent)

			if (TextUtils.isEmpty(viewBinding.etContent.text.toString())) {
				ToastUtils.show(requireActivity(), "请输入内容")
				return@setOnClickListener
			}

			// The send button goes through the same login, usage and payment chain as sendDates.
			requireActivity().ensureLogin({
				getAiUseCount(requireActivity()) {
					ensureUsePay(requireActivity()) {

						InputUtils.hide(viewBinding.etContent, requireActivity())
						sendData()
					}
				}
			})
		}
	}

	inner class RecyclerAdapter(layoutResId: Int) :
		BaseQuickAdapter<ChatInfo, BaseViewHolder>(layoutResId) {

		/**
		 * One layout serves every role, and each view group's visibility is set in every branch
		 * because holders are reused.
		 */
		override fun convert(helper: BaseViewHolder, item: ChatInfo) {

			helper.setGone(R.id.tvTime, TextUtils.isEmpty(item.showTime))
			if (!TextUtils.isEmpty(item.showTime)) {
				helper.setText(R.id.tvTime, item.showTime)
			}

			if (item.role == 0) {
				helper.setText(R.id.tvAiContent, item.content)
			}

			helper.getView<View>(R.id.meLayout).visibility =
				if (item.role == 1) View.VISIBLE else View.GONE
			if (item.role == 1) {
				helper.setText(R.id.tvMeContent, item.content)
			}
			helper.getView<View>(R.id.aiWaitingLayout).visibility =
				if (item.role == 2) View.VISIBLE else View.GONE

			helper.getView<View>(R.id.answerCompleteLayout).visibility =
				if (item.role == 0 && !item.isIgnore) View.VISIBLE else View.GONE


			// While page is 1 no history has loaded, so a tappable prompt is shown; after that a
			// plain marker is shown instead.
			if (page == 1) {
				//尚未加载历史消息
				helper.getView<View>(R.id.historyLayoutClick2).visibility =
					if (historyCount > 0 && item.isIgnore) View.VISIBLE else View.GONE;
				helper.getView<View>(R.id.historyLayout).visibility = View.GONE;

				//点击加载历史消息
				if (historyCount > 0 && item.isIgnore) {
					// A tap loads the first page and hides the prompt at once.
					helper.getView<View>(R.id.historyLayoutClick2).setOnClickListener {
						KeyboardUtils.hide(viewBinding.etContent)
						lifecycleScope.launch {
							getHistoryData();
						}
						helper.getView<View>(R.id.historyLayoutClick2).setVisibility(View.GONE);//取消点击
					}
				}
			} else {
				//已加载过历史消息
				helper.getView<View>(R.id.historyLayout).visibility =
					if (historyCount > 0 && item.isIgnore) View.VISIBLE else View.GONE;
				helper.getView<View>(R.id.historyLayoutClick2).visibility = View.GONE;
			}

			//历史消息提示文字
			if (historyCount > 0 && item.isIgnore) {
				helper.setText(
					R.id.tvHistoryContent, if (page == 1) getString(R.string.xlkkwmdhy)
					else
						"以上是历史消息"
				);
			}


			// An ignored AI row is the greeting card: it replaces the reply layout with up to five
			// suggested questions from questionList, and a tap on one sends its text through
			// sendDates.
			if (item.role == 0 && item.isIgnore) {

				helper.getView<LinearLayout>(R.id.clickMore).setOnClickListener {
					startActivity(
						Intent(
							requireActivity(),
							NewsActivity::class.java
						)
					)
				}

				helper.getView<View>(R.id.aiLayout).visibility =
					View.GONE
				helper.getView<View>(R.id.linShowAIFirst).visibility =
					View.VISIBLE
				if (MyApplication.getInstance().questionList.size > 0) {
					helper.setText(
						R.id.tvClick1,
						MyApplication.getInstance().questionList[0]
					)
				}
				if (MyApplication.getInstance().questionList.size > 1) {
					helper.setText(
						R.id.tvClick2,
						MyApplication.getInstance().questionList[1]
					)
				}
				if (MyApplication.getInstance().questionList.size > 2) {
					helper.setText(
						R.id.tvClick3,
						MyApplication.getInstance().questionList[2]
					)
				}
				if (MyApplication.getInstance().questionList.size > 3) {
					helper.setText(
						R.id.tvClick4,
						MyApplication.getInstance().questionList[3]
					)
				}
				if (MyApplication.getInstance().questionList.size > 4) {
					helper.setText(
						R.id.tvClick5,
						MyApplication.getInstance().questionList[4]
					)
				}
				helper.getView<TextView>(R.id.tvClick1).setOnClickListener {
					sendDates(
						helper.getView<TextView>(R.id.tvClick1).getText().toString()
					)
				}
				helper.getView<TextView>(R.id.tvClick2).setOnClickListener {
					sendDates(
						helper.getView<TextView>(R.id.tvClick2).getText().toString()
					)
				}
				helper.getView<TextView>(R.id.tvClick3).setOnClickListener {
					sendDates(
						helper.getView<TextView>(R.id.tvClick3).getText().toString()
					)
				}
				helper.getView<TextView>(R.id.tvClick4).setOnClickListener {
					sendDates(
						helper.getView<TextView>(R.id.tvClick4).getText().toString()
					)
				}
				helper.getView<TextView>(R.id.tvClick5).setOnClickListener {
					sendDates(
						helper.getView<TextView>(R.id.tvClick5).getText().toString()
					)
				}
			} else {
				helper.getView<View>(R.id.linShowAIFirst).visibility =
					View.GONE
				helper.getView<View>(R.id.aiLayout).visibility =
					if (item.role == 0) View.VISIBLE else View.GONE
			}


			// Copies the row's content to the clipboard and hides the keyboard.
			helper.getView<View>(R.id.imgCopyVisibleAi).setOnClickListener {
				ClipboardUtils.copy(
					requireActivity(),
					item.content
				)
				KeyboardUtils.hide(viewBinding.etContent)
			}

		}


		/**
		 * Appends a role-2 row with time 0; filterContinuousList skips it.
		 */
		fun showWaiting() {
			val chatInfo = ChatInfo("", 2, 0, "", "", false, 0, "")
			adapter.data.add(chatInfo)
			adapter.notifyDataSetChanged()
			viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
		}

		fun hideWaiting() {
			var waitingVisibleIndex = -1
			// If a reply was appended after the placeholder, the placeholder is second from last,
			// so that index is taken instead.
			waitingVisibleIndex = if (adapter.data[adapter.data.size - 1].role == 2) {
				adapter.data.size - 1
			} else {
				adapter.data.size - 2
			}

			// A list holding only the greeting gives index -1, and then nothing is removed.
			if (adapter.data.size != 0 && adapter.data.size > waitingVisibleIndex && waitingVisibleIndex != -1) {
				adapter.data.removeAt(waitingVisibleIndex)
			}
			adapter.notifyDataSetChanged()
			viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
		}
	}

	companion object {
		@JvmStatic
		fun newFragments(
		): ChatFragment {
			// Creates the fragment with no arguments.
			return ChatFragment()
		}
	}
}
