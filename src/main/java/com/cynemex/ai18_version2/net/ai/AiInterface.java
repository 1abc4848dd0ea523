/*
 * Sends chat-completion, text-audit and image-audit requests over OkHttp to remote services and
 * reports the outcomes through several listener interfaces. Access tokens come from AuthService
 * and are cached per type in CacheUtils for two hours by the getToken helpers. The ListenerNew
 * chat overload is the exception: it asks AuthService for a token on each call. DataUtil builds
 * the chat bodies; the Listener path reads one JSON reply, while the Listener4 and ListenerNew
 * paths read the reply line by line, post each chunk to the UI thread, and then post a verdict
 * taken from the last line. Every chat and audit request blocks on execute(), so a method either
 * moves itself to AppExecutors' network executor or a new thread, or must be called off the main
 * thread.
 */
package com.cynemex.ai18_version2.net.ai;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import android.util.Log;
import com.cynemex.ai18_version2.database.entity.ChatInfo;
import com.cynemex.ai18_version2.entity.ImgResultBean;
import com.cynemex.ai18_version2.net.AppExecutors;
import com.cynemex.ai18_version2.net.CacheUtils;
import com.cynemex.ai18_version2.net.DataResponse;
import com.cynemex.ai18_version2.net.HttpUtils;
import com.cynemex.ai18_version2.net.Servers;
import com.cynemex.ai18_version2.net.common.CommonApiService;
import com.cynemex.ai18_version2.net.common.dto.AddFreeUseCountDto;
import com.cynemex.ai18_version2.net.constants.FeatureEnum;
import com.cynemex.ai18_version2.net.constants.SysConfigEnum;
import com.cynemex.ai18_version2.util.AppInitializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AiInterface {

    /**
     * Receives streamed chat output from the Listener4 requestErnieBot: onSucceed gets type 0 for
     * the first chunk, 1 for each later chunk and 2 for the joined text at the end. onError
     * carries the service's error_code, or -1 for token, empty-body and thrown failures.
     * onToLongError fires alone, without onComplete.
     */
    public interface Listener4 {

        void onSucceed(int type, String result);

        void onError(int code, String message);

        void onToLongError();

        void onComplete();
    }

    /**
     * Used by the single-reply requestErnieBot overload: onCancel receives the Call on the calling
     * thread before it runs. onError gets the service's error_msg, the literal "336104" for that
     * code, or a token or exception message.
     */
    public interface Listener {

        void onSucceed(String result);

        void onCancel(Call call);

        void onError(String msg);

        void onToLongError();

        void onComplete();
    }

    /**
     * Uses the same type codes as Listener4, but onCancel is handed the Call on the network thread
     * after execute returns and before the body is read.
     */
    public interface ListenerNew {

        void onSucceed(int type, String result);

        void onError(int code, String message);

        void onToLongError();

        void onComplete();

        void onCancel(Call call);
    }

    /**
     * In this class ListenerStr and Listener2 are reached only through getToken's failure branch,
     * which calls onError and then onComplete on the UI thread.
     */
    public interface ListenerStr {

        void onSucceed(String path);

        void onError(String msg);

        void onComplete();
    }

    public interface Listener2 {

        void onSucceed(ImgResultBean path);

        void onError(String msg);

        void onComplete();
    }

    /**
     * onComplete(1) means passed, -1 means rejected or failed, 0 means the token service could not
     * be reached, and -2 means an empty token or an unreadable image.
     */
    public interface Listener3 {

        void onComplete(int result);
    }

    /**
     * Holds whichever Call was created last by the audit methods and by the Listener and Listener4
     * chat paths. Each new request replaces it, so when requests overlap it points to only one of
     * them. The ListenerNew chat path never stores its call here.
     */
    public static Call mCall;

    /**
     * Seconds, applied to connect and read on the shared client, so a stalled audit or
     * single-reply chat can hold its thread for up to 300 s per phase.
     */
    private static final int timeOut = 300;

    /**
     * HTTP_CLIENT is built from this builder once at class load. Changing the builder later
     * affects only clients built from it afterwards, not HTTP_CLIENT.
     */
    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS);

    /**
     * Shared by the audit methods and the Listener chat overload; the two streaming chat overloads
     * build their own client with 15-second timeouts instead.
     */
    public static final OkHttpClient HTTP_CLIENT = clientBuilder.build();

    /**
     * 根据历史消息和当前输入生成请求体
     */
    public static String calculateTokensAndNumber(Context context, List<ChatInfo> lists,
                                                  String system, Listener listener) throws Exception {
        // The body is whatever DataUtil.transitionData makes of the history and system text; any
        // exception from it reaches requestResponse, which reports it through the listener.
        return DataUtil.transitionData(lists, system);
    }

    public static void contextAudit(String content, Listener3 listener) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                // Apart from a failed token fetch, every outcome is reported on this worker
                // thread, not the UI thread. 1 means conclusionType was 1, -2 means an empty token,
                // and -1 covers any other conclusion, a missing field, or a network or JSON error.
                String token = getToken3("CENSOR", listener);
                // getToken3 returns null only after it has already posted a failure code to the UI
                // thread. Only a non-null empty token is reported here, as -2; reporting both
                // would call the listener twice.
                if (TextUtils.isEmpty(token)) {
                    if (token != null) {
                        listener.onComplete(-2);
                    }
                    return;
                }
                // FormBody URL-encodes the text before it is sent in the text field.
                RequestBody body = new FormBody.Builder().add("text", content).build();
                // The token travels as a query parameter on the URL built from Servers.base, not
                // in a header.
                Request request = new Request.Builder()
                        .url(Servers.base("https://aip.baidubce.com") + "/rest/2.0/solution/v1/text_censor/v2/user_defined?access_token=" + token)
                        .method("POST", body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "application/json")
                        .build();
                // The call is stored in mCall before it runs, so the shared field points at it
                // while execute blocks.
                Call call = mCall = HTTP_CLIENT.newCall(request);
                try {
                    // execute blocks this worker thread until the reply arrives or HTTP_CLIENT's
                    // 300-second timeouts expire. Any failure, including a non-JSON body, lands in
                    // the catch below as -1.
                    Response response = call.execute();
                    String result = response.body().string();
                    Log.d("lhp", "response：" + result);
                    JSONObject object = new JSONObject(result);
                    // Example: {"conclusionType":1} gives 1, {"conclusionType":2} gives -1, and an
                    // error reply with no conclusionType field also gives -1.
                    if (object.has("conclusionType")) {
                        int conclusionType = object.optInt("conclusionType");
                        if (conclusionType == 1) {
                            listener.onComplete(1);
                        } else {
                            listener.onComplete(-1);
                        }
                    } else {
                        listener.onComplete(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onComplete(-1);
                }
            }
        });
    }


    public static void contextAuditThread(String content, Listener3 listener) {
        // Same flow and result codes as contextAudit, but on a new plain Thread for each call
        // instead of the shared network executor. Every result except a failed token fetch is
        // therefore reported on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = getToken3("CENSOR", listener);
                if (TextUtils.isEmpty(token)) {
                    if (token != null) {
                        listener.onComplete(-2);
                    }
                    return;
                }
                RequestBody body = new FormBody.Builder().add("text", content).build();
                Request request = new Request.Builder()
                        .url(Servers.base("https://aip.baidubce.com") + "/rest/2.0/solution/v1/text_censor/v2/user_defined?access_token=" + token)
                        .method("POST", body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "application/json")
                        .build();
                Call call = mCall = HTTP_CLIENT.newCall(request);
                try {
                    Response response = call.execute();
                    String result = response.body().string();
                    Log.d("lhp", "response：" + result);
                    JSONObject object = new JSONObject(result);
                    if (object.has("conclusionType")) {
                        int conclusionType = object.optInt("conclusionType");
                        if (conclusionType == 1) {
                            listener.onComplete(1);
                        } else {
                            listener.onComplete(-1);
                        }
                    } else {
                        listener.onComplete(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onComplete(-1);
                }
            }
        }).start();
    }

    /**
     * Audits the image file at path with the same token handling and result codes as contextAudit;
     * a file that cannot be read is reported as -2 on the worker thread.
     */
    public static void contextImage(String path, Listener3 listener) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                String token = getToken3("CENSOR", listener);
                if (TextUtils.isEmpty(token)) {
                    if (token != null) {
                        listener.onComplete(-2);
                    }
                    return;
                }
                String string = null;
                try {
                    // The file is read and base64-encoded before any network call, so an
                    // unreadable path costs no request.
                    string = DataUtil.getFileContentAsBase64(path, true);
                } catch (IOException e) {
                    listener.onComplete(-2);
                    return;
                }
                // The base64 text is appended after image= with no further encoding here, and the
                // raw string is sent with a form content type.
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=" + string);
                Request request = new Request.Builder()
                        .url(Servers.base("https://aip.baidubce.com") + "/rest/2.0/solution/v1/img_censor/v2/user_defined?access_token=" + token)
                        .method("POST", body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Accept", "application/json")
                        .build();
                Call call = mCall = HTTP_CLIENT.newCall(request);
                try {
                    Response response = call.execute();
                    String result = response.body().string();
                    Log.d("lhp", "response：" + result);
                    JSONObject object = new JSONObject(result);
                    if (object.has("conclusionType")) {
                        int conclusionType = object.optInt("conclusionType");
                        if (conclusionType == 1) {
                            listener.onComplete(1);
                        } else {
                            listener.onComplete(-1);
                        }
                    } else {
                        listener.onComplete(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onComplete(-1);
                }
            }
        });
    }

    /**
     * Returns the cached token for type when it is non-empty and younger than 1000*60*60*2 =
     * 7,200,000 ms, two hours; otherwise it fetches one from AuthService and caches it with the
     * current time. On failure it posts onError and onComplete to the UI thread for the first
     * non-null listener in the order listener, listener2, listenerStr. It then returns an empty
     * string, which callers take as a signal to stop.
     */
    private static String getToken(String type, Listener listener, Listener2 listener2, ListenerStr listenerStr) {
        // Example: a token saved 7,000,000 ms ago is reused, while one saved 7,300,000 ms ago is
        // fetched again.
        if (System.currentTimeMillis() - CacheUtils.getBaiduTokenTime(type) > 1000 * 60 * 60 * 2 || TextUtils.isEmpty(CacheUtils.getBaiduToken(type))) {
            DataResponse<String> response = AuthService.getServiceAuth(FeatureEnum.AI_TOOL.name(), type);
            if (response != null && response.success()) {
                // Token and time are stored under the same type key, so the AI and CENSOR tokens
                // expire independently.
                CacheUtils.setBaiduToken(type, response.getData());
                CacheUtils.setBaiduTokenTime(type, System.currentTimeMillis());
                return response.getData();
            } else {
                // The error is posted asynchronously and this method returns at once, so the
                // caller has usually returned before the listener hears of the failure.
                AppExecutors.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(response != null ? response.getMessage() : "获取Token失败，请重试");
                            listener.onComplete();
                        } else if (listener2 != null) {
                            listener2.onError(response != null ? response.getMessage() : "获取Token失败，请重试");
                            listener2.onComplete();
                        } else if (listenerStr != null) {
                            listenerStr.onError(response != null ? response.getMessage() : "获取Token失败，请重试");
                            listenerStr.onComplete();
                        }
                    }
                });
            }
        } else {
            return CacheUtils.getBaiduToken(type);
        }
        return "";
    }

    /**
     * Same cache and fetch as getToken, but for a Listener4: failure is reported as error code -1
     * on the UI thread and the method returns an empty string.
     */
    private static String getToken2(String type, Listener4 listener) {
        if (System.currentTimeMillis() - CacheUtils.getBaiduTokenTime(type) > 1000 * 60 * 60 * 2 || TextUtils.isEmpty(CacheUtils.getBaiduToken(type))) {
            DataResponse<String> response = AuthService.getServiceAuth(FeatureEnum.AI_TOOL.name(), type);
            if (response != null && response.success()) {
                CacheUtils.setBaiduToken(type, response.getData());
                CacheUtils.setBaiduTokenTime(type, System.currentTimeMillis());
                return response.getData();
            } else {
                AppExecutors.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(-1, response == null ? "获取Token失败，请重试" : response.getMessage());
                            listener.onComplete();
                        }
                    }
                });
            }
        } else {
            return CacheUtils.getBaiduToken(type);
        }
        return "";
    }

    /**
     * On a failed fetch, posts onComplete to the UI thread with 0 when there was no response and -1
     * when the service refused. It then returns null, and the audit methods report nothing more;
     * they report -2 only on an empty token.
     */
    private static String getToken3(String type, Listener3 listener) {
        // Same two-hour cache test as getToken. Returning null on failure, unlike getToken's empty
        // string, lets the audit methods tell an already reported failure from an empty token.
        if (System.currentTimeMillis() - CacheUtils.getBaiduTokenTime(type) > 1000 * 60 * 60 * 2 || TextUtils.isEmpty(CacheUtils.getBaiduToken(type))) {
            DataResponse<String> response = AuthService.getServiceAuth(FeatureEnum.AI_TOOL.name(), type);
            if (response != null && response.success()) {
                CacheUtils.setBaiduToken(type, response.getData());
                CacheUtils.setBaiduTokenTime(type, System.currentTimeMillis());
                return response.getData();
            } else {
                AppExecutors.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(response == null ? 0 : -1);
                    }
                });
            }
        } else {
            return CacheUtils.getBaiduToken(type);
        }
        return null;
    }

    /**
     * Streams a chat reply to a Listener4 on the calling thread, which must not be the main thread
     * because execute blocks. The token is the cached AI token; an empty token ends the call
     * quietly, leaving any error to what getToken2 posted.
     */
    public static void requestErnieBot(Context context, String body, List<ChatInfo> chats,
                                       Listener4 listener1, String type) throws Exception {
        String token = getToken2("AI", listener1);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        //新建一个OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置网络请求超时时间
        builder.readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS);
        // A fresh client with 15-second connect, read and write timeouts is built per call;
        // OkHttp's read timeout applies to each read from the stream, not to the whole reply.
        OkHttpClient okHttpClient = builder.build();
        //构建一个Request
        Request.Builder requestBuilder = new Request.Builder();
        //设置请求地址
        requestBuilder.url(Servers.base("https://aip.baidubce.com") + "/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions?access_token=" + token);
        requestBuilder.addHeader("Content-Type", "application/json");
        Log.d("lhp", "body：" + body);
        requestBuilder.post(RequestBody.create(MediaType.parse("application/json"), body));
        Call call = okHttpClient.newCall(requestBuilder.build());
        // Stored so that mCall names this call while the stream is read, replacing any earlier
        // one.
        mCall = call;
        //不使用enqueue请求网络，使用execute请求网络
        Response response = call.execute();
        ResponseBody responseBody = response.body();
        // With no body the listener gets -1 and onComplete, and no usage is counted.
        if (null == responseBody) {
            AppExecutors.runOnUi(() -> {
                listener1.onError(-1, "获取结果失败，请重试");
                listener1.onComplete();
            });
            return;
        }
        InputStream byteStream = responseBody.byteStream();
        String result = null;
        // sb and isFirst are touched only inside UI runnables, which build the full text and
        // choose each chunk's type code there rather than on this thread.
        StringBuffer sb = new StringBuffer();
        AtomicBoolean isFirst = new AtomicBoolean(false);
        JSONObject json = null;
        // Reads the stream as UTF-8 lines, and each non-blank line is parsed on its own as JSON cut
        // from its first '{' to its last '}'. A line with no '{', or an empty stream, throws, which
        // ends the request through the caller's catch. The stream is closed either way.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(byteStream, StandardCharsets.UTF_8))) {
            while ((result = reader.readLine()) != null) {
                result.replaceAll(" ", "");
                // Blank lines between chunks are skipped so they never reach the JSON parser.
                if (TextUtils.isEmpty(result) || result.equals("\n")) {
                    continue;
                }
                Log.d("lhp", "response：" + result);
                // A line holding error_code but no result is kept only as json for the final check
                // and is not forwarded as text.
                if (result.contains("error_code") && !result.contains("result")) {
                    json = new JSONObject(result);
                } else {
                    // Cuts from the first '{' to the last '}', so a line such as data:
                    // {"result":"Hi"} parses as {"result":"Hi"}. Its result field is then
                    // forwarded.
                    json = new JSONObject(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1));
                    JSONObject finalJson = json;
                    // The flag is read and set inside the UI runnable, so the first chunk runnable
                    // to run sends type 0 and each later one sends type 1.
                    AppExecutors.runOnUi(() -> {
                        String s = finalJson.optString("result");
                        sb.append(s);
                        listener1.onSucceed(isFirst.get() ? 1 : 0, s);
                        isFirst.set(true);
                    });
                }
            }
        }
        // json holds only the last parsed line, so the verdict below depends on the final line
        // alone, even after earlier chunks have been shown.
        if (json == null) {
            throw new IOException("获取结果失败，请重试");
        }
        JSONObject finalJson = json;
        AppExecutors.runOnUi(() -> {
            // The last line decides. An error_code without result is a failure; anything else is
            // success, which counts usage through sendCounts and sends the joined text as type 2.
            if (finalJson.has("error_code") && !finalJson.has("result")) {
                int i = finalJson.optInt("error_code");
                // 336103 and 336122 are treated as input that is too long. With one chat or none
                // the user is told to shorten it; with more, the listener gets onToLongError and
                // no onComplete. Example: a chat list of size 3 with code 336122 calls only
                // onToLongError.
                if (i == 336103 || i == 336122) {
                    if (chats.size() <= 1) {
                        listener1.onError(i, "输入的文字过长，请删减后再发送");
                        listener1.onComplete();
                    } else {
                        listener1.onToLongError();
                    }
                } else {
                    listener1.onError(i, finalJson.optString("error_msg"));
                    listener1.onComplete();
                }
            } else {
                // Usage is counted only here, after the stream ends without a final error;
                // sendCounts then moves the report off the UI thread to the network executor.
                sendCounts("CHAT_CONSTANTUIL");
                listener1.onSucceed(2, sb.toString());
                listener1.onComplete();
            }
        });
    }

    /**
     * Runs entirely on the calling thread, which must not be the main thread because
     * requestErnieBot blocks on execute. Exceptions from building the body or running the request
     * are shown through context.runOnUiThread with their message; a failed token fetch is reported
     * by getToken instead.
     */
    public static void requestResponse(FragmentActivity context, List<ChatInfo> lists,
                                       String system, Listener listener) {
        try {
            String data = calculateTokensAndNumber(context, lists, system, listener);
            // requestErnieBot posts its own success and service-error callbacks to the UI thread;
            // the catch here covers only thrown exceptions.
            requestErnieBot(context, data, lists, listener);
        } catch (Exception e) {
            e.printStackTrace();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e.getMessage());
                    listener.onComplete();
                }
            });
        }
    }

    /**
     * Builds the body with DataUtil.transitionData2 and streams it on the network executor with
     * the AI token. Any exception, including the empty-stream IOException, becomes onError(-1,
     * message) and onComplete on the UI thread.
     */
    public static void requestResponse2(Context context, List<ChatInfo> lists,
                                        String system, Listener4 listener) {
        AppExecutors.runNetworkIO(() -> {
            try {
                String data = DataUtil.transitionData2(lists, system);
                requestErnieBot(context, data, lists, listener, "AI");
            } catch (Exception e) {
                e.printStackTrace();
                AppExecutors.runOnUi(() -> {
                    listener.onError(-1, e.getMessage());
                    listener.onComplete();
                });
            }
        });
    }

    /**
     * Reports one use of the given feature type through CommonApiService.addUseCount.
     */
    public static void sendCounts(String type) {
        if (CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS) > 0) {
            int count = (int) AppInitializer.getParam("USE_NUMBER" + CacheUtils.getUserPassword().getUserName(), 0);
        }
        // The report runs on the network executor whatever FREE_TRIALS holds. Exceptions are only
        // printed, so a failed count never reaches a chat listener or stops a reply.
        AppExecutors.runNetworkIO(() -> {
            try {
                HttpUtils.getInstance().getService(CommonApiService.class).addUseCount(new AddFreeUseCountDto(type));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds the body from system and content alone, with no chat history, and streams it on the
     * network executor.
     */
    public static void requestResponse(Context context, String system, String content, ListenerNew listener) {
        AppExecutors.runNetworkIO(() -> {
            try {
                String data = DataUtil.transitionData3(system, content);
                // With an empty history, a too-long error code always goes to onError, since
                // chats.size() <= 1 holds for zero.
                requestErnieBot(context, data, new ArrayList<>(), listener, "AI");
            } catch (Exception e) {
                e.printStackTrace();
                AppExecutors.runOnUi(() -> {
                    listener.onError(-1, e.getMessage());
                    listener.onComplete();
                });
            }
        });
    }

    /**
     * Unlike the Listener4 overload, this one asks AuthService for a token on every call without
     * reading or updating the CacheUtils cache. It also counts usage before sending rather than
     * after success, and does not store its call in mCall.
     */
    public static void requestErnieBot(Context context, String body, List<ChatInfo> chats,
                                       ListenerNew listener1, String type) throws Exception {
        DataResponse<String> response = AuthService.getServiceAuth(FeatureEnum.AI_TOOL.name(), type);
        if (response == null || !response.success()) {
            AppExecutors.runOnUi(() -> {
                listener1.onError(-1, response == null ? "获取Token失败，请重试" : response.getMessage());
                listener1.onComplete();
            });
            return;
        }
        // Counted before the request, so a reply that later fails or is too long still counts as a
        // use.
        sendCounts("CHAT_CONSTANTUIL");
        //新建一个OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置网络请求超时时间
        builder.readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        //构建一个Request
        Request.Builder requestBuilder = new Request.Builder();
        //设置请求地址
        requestBuilder.url(Servers.base("https://aip.baidubce.com") + "/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions?access_token=" + response.getData());
        requestBuilder.addHeader("Content-Type", "application/json");
        Log.d("lhp", "body：" + body);
        requestBuilder.post(RequestBody.create(MediaType.parse("application/json"), body));
        Call call = okHttpClient.newCall(requestBuilder.build());
        //不使用enqueue请求网络，使用execute请求网络
        Response response1 = call.execute();
        // onCancel gets the call on the network thread only after execute has returned; the body
        // below is still unread at that point.
        listener1.onCancel(call);
        ResponseBody responseBody = response1.body();
        if (null == responseBody) {
            AppExecutors.runOnUi(() -> {
                listener1.onError(-1, "获取结果失败，请重试");
                listener1.onComplete();
            });
            return;
        }
        InputStream byteStream = responseBody.byteStream();
        String result = null;
        StringBuffer sb = new StringBuffer();
        AtomicBoolean isFirst = new AtomicBoolean(false);
        JSONObject json = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(byteStream, StandardCharsets.UTF_8))) {
            while ((result = reader.readLine()) != null) {
                result.replaceAll(" ", "");
                if (TextUtils.isEmpty(result) || result.equals("\n")) {
                    continue;
                }
                Log.d("lhp", "response：" + result);
                if (result.contains("error_code") && !result.contains("result")) {
                    json = new JSONObject(result);
                } else {
                    json = new JSONObject(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1));
                    JSONObject finalJson = json;
                    AppExecutors.runOnUi(() -> {
                        String s = finalJson.optString("result");
                        sb.append(s);
                        listener1.onSucceed(isFirst.get() ? 1 : 0, s);
                        isFirst.set(true);
                    });
                }
            }
        }
        // As in the Listener4 overload, an empty stream throws here and ends in onError(-1,
        // message) through requestResponse's catch.
        if (json == null) {
            throw new IOException("获取结果失败，请重试");
        }
        JSONObject finalJson = json;
        AppExecutors.runOnUi(() -> {
            if (finalJson.has("error_code") && !finalJson.has("result")) {
                int i = finalJson.optInt("error_code");
                // Too-long handling matches the Listener4 overload; the requestResponse caller
                // passes an empty list, so from there these codes always reach onError.
                if (i == 336103 || i == 336122) {
                    if (chats.size() <= 1) {
                        listener1.onError(i, "输入的文字过长，请删减后再发送");
                        listener1.onComplete();
                    } else {
                        listener1.onToLongError();
                    }
                } else {
                    listener1.onError(i, finalJson.optString("error_msg"));
                    listener1.onComplete();
                }
            } else {
                // No usage is counted here, because it was already counted before the request.
                listener1.onSucceed(2, sb.toString());
                listener1.onComplete();
            }
        });
    }

    /**
     * Sends one non-streaming chat request on the calling thread through HTTP_CLIENT, using the
     * cached AI token from getToken. An empty token ends the call quietly after getToken has
     * posted its error, and exceptions propagate to requestResponse.
     */
    public static void requestErnieBot(Context context, String body, List<ChatInfo> chats,
                                       Listener listener) throws Exception {
        String token = getToken("AI", listener, null, null);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Counted before the request is sent, so failed replies still count as a use.
        sendCounts("CHAT_CONSTANTUIL");
        MediaType mediaType = MediaType.parse("application/json");
        Log.d("lhp", "body：" + body);
        RequestBody body2 = RequestBody.create(mediaType, body);
        Request request = new Request.Builder()
                .url(Servers.base("https://aip.baidubce.com") + "/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions?access_token=" + token)
                .method("POST", body2)
                .addHeader("Content-Type", "application/json")
                .build();
        mCall = HTTP_CLIENT.newCall(request);
        // The listener receives the call on the calling thread before execute starts, so it holds
        // the call for the whole blocking wait.
        listener.onCancel(mCall);
        Response response = mCall.execute();
        // The whole reply is read as one string and parsed as a single JSON object; a non-JSON
        // reply throws here and is reported by requestResponse.
        String result = response.body().string();
        Log.d("lhp", "response：" + result);
        JSONObject object = new JSONObject(result);
        AppExecutors.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (object.has("error_code") && !object.has("result")) {
                    if (object.optInt("error_code") == 336103 || object.optInt("error_code") == 336122) {
                        // This overload tests size() == 1 rather than <= 1. Example: a list of
                        // size 1 with code 336103 gets the shorten-input error, while size 0 or 2
                        // gets onToLongError without onComplete.
                        if (chats.size() == 1) {
                            listener.onError("输入的文字过长，请删减后再发送");
                            listener.onComplete();
                        } else {
                            listener.onToLongError();
                        }
                    } else if (object.optInt("error_code") == 336104) {
                        // 336104 is passed on as the bare code string rather than as a message.
                        listener.onError("336104");
                        listener.onComplete();
                    } else {
                        listener.onError(object.optString("error_msg"));
                        listener.onComplete();
                    }
                } else {
                    // Success delivers the whole result field at once, with no chunk type code.
                    listener.onSucceed(object.optString("result"));
                    listener.onComplete();
                }
            }
        });
    }
}
