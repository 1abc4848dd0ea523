/*
 * Drives HttpManager, NetManager, AiInterface and PayInterface against StandInServer and watches
 * for results on two channels. Callbacks feed blocking queues, and EventBus events are collected
 * by the Events subscriber. Every wait idles the main looper between polls, so that work the net
 * layer posted there gets to run. The tests cover registration and login, streamed chat answers
 * including over-long input, the text censor, products and orders, and an unreachable server,
 * which must still produce failure results rather than silence.
 */
package com.cynemex.ai18_version2.net

import android.app.Activity
import android.os.Looper
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.net.InterfaceManager.PayInterface
import com.cynemex.ai18_version2.net.ai.AiInterface
import com.cynemex.ai18_version2.net.common.CommonApiService
import com.cynemex.ai18_version2.net.common.dto.OrderStatusDto
import com.cynemex.ai18_version2.net.common.vo.OrderVO
import com.cynemex.ai18_version2.net.common.vo.ProductVO
import com.cynemex.ai18_version2.net.constants.FeatureEnum
import com.cynemex.ai18_version2.net.constants.PayTypeEnum
import com.cynemex.ai18_version2.net.event.AutoLoginEvent
import com.cynemex.ai18_version2.net.event.PayEvent
import java.net.ServerSocket
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = NetApplication::class)
class NetLayerTest {

    /**
     * The handler's Any parameter matches every posted event, so the queue keeps all of them in
     * arrival order, and nextEvent filters them by class.
     */
    class Events {
        val queue = LinkedBlockingQueue<Any>()

        @Subscribe
        fun on(event: Any) {
            queue.add(event)
        }
    }

    private val events = Events()

    @Before
    fun setUp() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        CacheUtils.init(RuntimeEnvironment.getApplication())
        // Registered for each test and unregistered in tearDown, so an Events object from an
        // earlier test stops collecting from the default bus.
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
    }

    /** Waits for the next item, running what the net layer posted to the main thread meanwhile. */
    private fun <T> await(queue: BlockingQueue<T>): T {
        // Up to 200 polls of 50 ms each, about ten seconds, before the wait fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            queue.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        fail("nothing arrived")
        // fail always throws, so this line is never reached; it only gives the function a final
        // statement for its T return type.
        throw AssertionError()
    }

    private fun <T> nextEvent(type: Class<T>): T {
        // Events of other types are dropped here, so a later nextEvent for one of those types will
        // not see them.
        while (true) {
            val event = await(events.queue)
            if (type.isInstance(event)) return type.cast(event)!!
        }
    }

    private fun registerAndLogIn(password: String): String {
        // A fresh user name on each run, from the nanosecond clock modulo 1_000_000_000. For
        // example, a clock reading of 12345678901234 gives u678901234.
        val name = "u" + System.nanoTime() % 1_000_000_000
        val registered = LinkedBlockingQueue<String>()
        // regis reports the name through its callback, and the second callback argument is
        // ignored.
        HttpManager.regis(name, password) { n, _ -> registered.add(n) }
        assertEquals(name, await(registered))
        NetManager.logNet(name, password)
        // logNet answers only through an AutoLoginEvent on the bus, not through a callback.
        assertTrue(nextEvent(AutoLoginEvent::class.java).isSuccess)
        return name
    }

    private fun question(text: String) = ChatInfo("t", 1, 0, "", text, false, 1, "")

    @Test
    fun registeredUserLogsInAndAWrongPasswordFails() {
        val name = registerAndLogIn("secret1")
        assertEquals(name, CacheUtils.getUserPassword().userName)
        assertEquals(name, CacheUtils.getLoginData().userName)
        // A freshly registered account needs payment and lacks the AI_TOOL feature.
        assertTrue(CacheUtils.isNeedPay())
        assertFalse(CacheUtils.canUse(FeatureEnum.AI_TOOL))

        // exitLogin clears the cached login first, so the isLogin check below reflects only the
        // failed attempt.
        CacheUtils.exitLogin()
        NetManager.logNet(name, "wrong1")
        val failed = nextEvent(AutoLoginEvent::class.java)
        assertFalse(failed.isSuccess)
        assertEquals("用户名或密码错误", failed.msg)
        assertFalse(CacheUtils.isLogin())
    }

    @Test
    fun chatStreamsAnAnswerFromTheQuestionAndAnOverLongInputErrs() {
        val calls = LinkedBlockingQueue<String>()
        // One object implements both listener interfaces, so requestResponse2 and requestResponse
        // both report into one queue as "type:result" strings, plus error, tooLong and complete
        // markers.
        val listener = object : AiInterface.Listener4, AiInterface.ListenerNew {
            override fun onSucceed(type: Int, result: String) { calls.add("$type:$result") }
            override fun onError(code: Int, message: String) { calls.add("error $code $message") }
            override fun onToLongError() { calls.add("tooLong") }
            override fun onComplete() { calls.add("complete") }
            override fun onCancel(call: Call) {}
        }
        AiInterface.requestResponse2(RuntimeEnvironment.getApplication(), listOf(question("什么是量子纠缠？")), "", listener)
        // Reads until "complete". Each item blocks in await, so a stream that never completes
        // fails after about ten seconds.
        val got = generateSequence { await(calls) }.takeWhile { it != "complete" }.toList()
        // Pieces must come as type 0 first, type 1 in between and type 2 last, carrying the whole
        // text. For example, "0:ab" then "1:cd" must end with "2:abcd".
        assertTrue(got.first().startsWith("0:"))
        assertTrue(got.subList(1, got.size - 1).all { it.startsWith("1:") })
        val pieces = got.dropLast(1).joinToString("") { it.substring(2) }
        assertEquals("2:$pieces", got.last())
        assertTrue(pieces.contains("什么是量子纠缠？"))

        // A sentence longer than 1024 bytes arrives whole, through both streaming overloads.
        val longQuestion = "今天天气很好，我们去公园散步，".repeat(30)
        // The sentence is 15 characters of three UTF-8 bytes each, repeated 30 times: 15 × 3 × 30
        // = 1350 bytes, which is over 1024.
        AiInterface.requestResponse2(RuntimeEnvironment.getApplication(), listOf(question(longQuestion)), "", listener)
        val whole = generateSequence { await(calls) }.takeWhile { it != "complete" }.last()
        assertTrue(whole, whole.startsWith("2:") && whole.contains(longQuestion))
        AiInterface.requestResponse(RuntimeEnvironment.getApplication(), "", longQuestion, listener)
        val wholeNew = generateSequence { await(calls) }.takeWhile { it != "complete" }.last()
        assertTrue(wholeNew, wholeNew.startsWith("2:") && wholeNew.contains(longQuestion))

        // One character past StandInServer.MAX_INPUT. A lone over-long message gets onError with
        // the server's code and then complete, while a list whose later message is over-long gets
        // onToLongError instead.
        val long = "长".repeat(StandInServer.MAX_INPUT + 1)
        AiInterface.requestResponse2(RuntimeEnvironment.getApplication(), listOf(question(long)), "", listener)
        assertEquals("error 336103 输入的文字过长，请删减后再发送", await(calls))
        assertEquals("complete", await(calls))
        AiInterface.requestResponse2(RuntimeEnvironment.getApplication(), listOf(question("你好"), question(long)), "", listener)
        assertEquals("tooLong", await(calls))
    }

    @Test
    fun censorPassesCleanTextAndRejectsAListedWord() {
        val results = LinkedBlockingQueue<Int>()
        // contextAudit answers 1 for accepted text and -1 for text containing the first listed
        // word, also when the text includes an ampersand and other punctuation.
        AiInterface.contextAudit("今天天气很好") { results.add(it) }
        assertEquals(1, await(results))
        AiInterface.contextAudit("哪里可以" + StandInServer.CENSORED_WORDS[0]) { results.add(it) }
        assertEquals(-1, await(results))
        AiInterface.contextAudit("猫&狗，哪里可以" + StandInServer.CENSORED_WORDS[0]) { results.add(it) }
        assertEquals(-1, await(results))
    }

    @Test
    fun productsArePostedAndAnOrderNeverBecomesPaid() {
        registerAndLogIn("secret2")
        // The products are posted on the bus as an ArrayList. Only the class is matched, so the
        // element type is cast unchecked.
        PayInterface.getProductList(FeatureEnum.AI_TOOL)
        @Suppress("UNCHECKED_CAST")
        val products = nextEvent(ArrayList::class.java) as ArrayList<ProductVO>
        assertEquals(3, products.size)
        assertEquals(19.9, products[0].price, 0.0)

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        PayInterface.pay(activity, products[0], PayTypeEnum.WXPAY_APP, "", "")
        val pay = nextEvent(PayEvent::class.java)
        // The PayEvent reports no success, and asking for the order directly through
        // CommonApiService shows it is still PENDING.
        assertFalse(pay.isSucceed)
        val status = HttpUtils.getInstance().getService(CommonApiService::class.java).orderStatus(OrderStatusDto(pay.orderNo))
        assertEquals(OrderVO.PayStatusEnum.PENDING, status.data.payStatus)
    }

    @Test
    fun anUnreachableServerStillPostsTheEvents() {
        // Port 0 gets a free port, and closing the socket immediately leaves nothing listening
        // there, so connections are refused.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(Servers.PROPERTY, "http://127.0.0.1:$port")
        NetManager.logNet("someone", "secret3")
        assertFalse(nextEvent(AutoLoginEvent::class.java).isSuccess)
        PayInterface.getProductList(FeatureEnum.AI_TOOL)
        // A failed product fetch still posts an ArrayList, just an empty one.
        assertTrue(nextEvent(ArrayList::class.java).isEmpty())
        // The failed token fetch is the audit's only answer, and not one that sends the text.
        val audits = LinkedBlockingQueue<Int>()
        AiInterface.contextAudit("今天天气很好") { audits.add(it) }
        assertEquals(0, await(audits))
        // Besides the 0, no second answer arrives within 500 ms.
        assertEquals(null, audits.poll(500, TimeUnit.MILLISECONDS))
    }
}
