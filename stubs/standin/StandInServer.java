// Stand-in for the servers the app calls, none of which is reachable here: the app's own backend
// (accounts in memory; billing answers unpaid: no order becomes PAID, no feature is granted), the
// AI platform's chat-completions endpoint (a plain stand-in for the language model that restates
// the last question) and text-censor endpoint (a word list), the hot-topics page and the agreement
// pages. One JDK HttpServer on 127.0.0.1 serves them all; the app reaches it when the system
// property named by com.cynemex.ai18_version2.net.Servers.PROPERTY holds the address start() returns.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {

    /** Words the censor rejects. */
    public static final String[] CENSORED_WORDS = {"赌博", "毒品", "枪支", "诈骗"};

    /** Entries of the hot-topics page. */
    static final String[] HOT_TOPICS = {"春季养生小常识", "新能源汽车续航再提升", "高校毕业生就业季开启",
            "城市马拉松报名火热", "人工智能助力医疗诊断", "国产动画电影票房创新高", "暑期旅游热门目的地",
            "垃圾分类新规实施", "航天科普走进校园", "居家健身成为新潮流"};

    /** Longest input, in characters of all messages and the system prompt, the chat model takes. */
    public static final int MAX_INPUT = 2000;

    /** Server config sent with the login data: pay on, no free uses, WeChat pay only. */
    static final String[][] CONFIG = {{"need_pay", "true"}, {"free_trials", "0"},
            {"aitool_continuous_chat_count", "5"}, {"aitool_enable_textcensor", "true"},
            {"aitool_black_words", ""}, {"need_sms_verification_code", "false"},
            {"wxappId", "wx_standin"}, {"disableAlipay", "true"}, {"app_download_url", ""}};

    /** Feedback received, each as its JSON body. */
    public static final List<JSONObject> FEEDBACK = new CopyOnWriteArrayList<>();

    private static String base;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> useCounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, String> serviceTokens = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    /**
     * Starts the server once, on a free port of 127.0.0.1, and returns its base address.
     */
    public static synchronized String start() throws Exception {
        if (base != null) {
            return base;
        }
        StandInServer stub = new StandInServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        context(server, "/api/", stub::backend);
        context(server, "/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions", stub::chat);
        context(server, "/rest/2.0/solution/v1/text_censor/v2/user_defined", stub::censor);
        context(server, "/board", StandInServer::hotTopics);
        context(server, "/aitool.html", exchange -> agreement(exchange, "隐私政策"));
        context(server, "/vip_agreement.html", exchange -> agreement(exchange, "会员服务协议"));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    private static void context(HttpServer server, String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
    }

    // ---- the app's backend: POST /api/<call>, JSON in, {"code","message","data"} out ----

    private synchronized void backend(HttpExchange exchange) throws Exception {
        String call = exchange.getRequestURI().getPath().substring("/api/".length());
        JSONObject in = new JSONObject(read(exchange));
        String token = exchange.getRequestHeaders().getFirst("token");
        String user = token == null ? null : sessions.get(token);
        String name = text(in, "userName");
        String password = text(in, "password");
        JSONObject out;
        switch (call) {
            case "sendCode":
                if (!name.matches("1\\d{10}")) {
                    out = fail("手机号格式不正确");
                    break;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(name, code);
                System.out.println("stand-in SMS to " + name + ": " + code);
                out = ok(null);
                break;
            case "registerSms":
                if (!text(in, "code").equals(smsCodes.remove(name))) {
                    out = fail("验证码错误");
                    break;
                }
                // fall through: a right code registers as without one
            case "register":
                if (name.isEmpty() || password.isEmpty()) {
                    out = fail("用户名和密码不能为空");
                } else if (passwords.containsKey(name)) {
                    out = fail("用户名已存在");
                } else {
                    passwords.put(name, password);
                    out = ok(null);
                }
                break;
            case "login":
                if (!passwords.containsKey(name) || !passwords.get(name).equals(password)) {
                    out = fail("用户名或密码错误");
                    break;
                }
                token = UUID.randomUUID().toString();
                sessions.put(token, name);
                out = ok(loginData(token, name));
                break;
            case "loginByToken":
                // One-key login always fails here, whatever the request carries, so every sign-in
                // has to go through the user-name and password call above.
                out = fail("一键登录不可用，请使用账号密码登录");
                break;
            case "serviceAuth":
                String type = in.optString("type");
                if (!type.equals("AI") && !type.equals("CENSOR")) {
                    out = fail("未知服务");
                    break;
                }
                String serviceToken = type.toLowerCase() + "-" + UUID.randomUUID();
                serviceTokens.put(serviceToken, type);
                out = ok(serviceToken);
                break;
            case "productList":
                out = ok(products());
                break;
            case "orderStatus":
                JSONObject order = orders.get(in.optString("orderNo"));
                out = order == null ? fail("订单不存在") : ok(order);
                break;
            case "findUserPasswordByOrder":
                JSONObject paid = orders.get(in.optString("orderNo"));
                if (paid == null || !"PAID".equals(paid.optString("payStatus"))) {
                    out = fail("未找到该订单的支付记录");
                } else {
                    passwords.put(paid.optString("userName"), password);
                    out = ok(new JSONObject());
                }
                break;
            default:
                out = user == null ? fail("请先登录") : userCall(call, in, token, user);
        }
        send(exchange, "application/json", out.toString());
    }

    /**
     * The calls that need a signed-in user.
     */
    private JSONObject userCall(String call, JSONObject in, String token, String user) throws Exception {
        switch (call) {
            case "loginData":
                return ok(loginData(token, user));
            case "userFeatures":
                return ok(new JSONArray());
            case "addUseCount":
                useCounts.put(user, useCounts.getOrDefault(user, 0) + 1);
                return ok(useCounts.get(user));
            case "feedback":
                if (text(in, "content").isEmpty()) {
                    return fail("内容不能为空");
                }
                FEEDBACK.add(in);
                return ok(null);
            case "deleteAccount":
                if (!in.isNull("password") && !text(in, "password").equals(passwords.get(user))) {
                    return fail("密码错误");
                }
                passwords.remove(user);
                sessions.values().removeIf(user::equals);
                return ok(null);
            case "createOrder":
                String orderNo = "SO" + System.currentTimeMillis() + random.nextInt(1000);
                JSONObject payParams = new JSONObject().put("appId", "wx_standin").put("partnerId", "standin")
                        .put("prepayId", "wx" + orderNo).put("nonceStr", UUID.randomUUID().toString().replace("-", ""))
                        .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).put("packageValue", "Sign=WXPay");
                JSONObject order = new JSONObject().put("orderNo", orderNo).put("userName", user)
                        .put("productId", in.optString("productId")).put("payStatus", "PENDING").put("payParams", payParams);
                orders.put(orderNo, order);
                return ok(order);
            default:
                return fail("未知接口");
        }
    }

    private static JSONObject loginData(String token, String user) throws Exception {
        JSONObject config = new JSONObject();
        for (String[] entry : CONFIG) {
            config.put(entry[0], entry[1]);
        }
        return new JSONObject().put("token", token).put("userName", user).put("config", config)
                .put("userFeatures", new JSONArray());
    }

    private static JSONArray products() throws Exception {
        return new JSONArray()
                .put(product("vip_month", 19.9, true, 1, "MONTH"))
                .put(product("vip_year", 99, true, 1, "YEAR"))
                .put(product("vip_life", 199, false, 0, null));
    }

    private static JSONObject product(String id, double price, boolean limitExpireTime, int length, String unit) throws Exception {
        JSONObject feature = new JSONObject().put("feature", "AI_TOOL").put("limitAmount", false)
                .put("limitExpireTime", limitExpireTime).put("expireLength", length).putOpt("expireUnit", unit);
        return new JSONObject().put("id", id).put("price", price).put("productFeatures", new JSONArray().put(feature));
    }

    private static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("code", 0).put("message", "成功").put("data", data == null ? JSONObject.NULL : data);
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("code", 1).put("message", message);
    }

    // ---- the AI platform: chat completions and text censor ----

    private void chat(HttpExchange exchange) throws Exception {
        if (!"AI".equals(serviceTokens.get(query(exchange).get("access_token")))) {
            send(exchange, "application/json", error(110, "Access token invalid or no longer valid"));
            return;
        }
        JSONObject in = new JSONObject(read(exchange));
        JSONArray messages = in.getJSONArray("messages");
        int length = in.optString("system").length();
        String question = "";
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            length += message.optString("content").length();
            if ("user".equals(message.optString("role"))) {
                question = message.optString("content");
            }
        }
        if (length > MAX_INPUT) {
            send(exchange, "application/json", error(336103, "the max input characters is " + MAX_INPUT));
            return;
        }
        String answer = "你问的是：“" + question + "”。这是本地替身模型的回答，它只复述你的问题（共收到"
                + messages.length() + "条消息）。";
        if (!in.optBoolean("stream")) {
            send(exchange, "application/json", new JSONObject().put("result", answer).put("is_end", true).toString());
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        // One event per sentence, as the platform sends them, one per write and apart in time.
        for (int start = 0, id = 0; start < answer.length(); id++) {
            int end = answer.indexOf('。', start) + 1;
            JSONObject event = new JSONObject().put("sentence_id", id).put("is_end", end == answer.length())
                    .put("result", answer.substring(start, end));
            out.write(("data: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            Thread.sleep(50);
            start = end;
        }
        out.close();
    }

    private void censor(HttpExchange exchange) throws Exception {
        if (!"CENSOR".equals(serviceTokens.get(query(exchange).get("access_token")))) {
            send(exchange, "application/json", error(110, "Access token invalid or no longer valid"));
            return;
        }
        // A form body: its first field, text, URL-encoded.
        String text = read(exchange).split("&")[0];
        text = URLDecoder.decode(text.startsWith("text=") ? text.substring("text=".length()) : text, "UTF-8");
        boolean listed = false;
        for (String word : CENSORED_WORDS) {
            listed |= text.contains(word);
        }
        send(exchange, "application/json", new JSONObject().put("conclusion", listed ? "不合规" : "合规")
                .put("conclusionType", listed ? 2 : 1).toString());
    }

    private static String error(int code, String message) throws Exception {
        return new JSONObject().put("error_code", code).put("error_msg", message).toString();
    }

    // ---- pages ----

    private static void hotTopics(HttpExchange exchange) throws Exception {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>热搜</title></head><body>");
        for (String topic : HOT_TOPICS) {
            page.append("<div class=\"c-single-text-ellipsis\">").append(topic).append("</div>");
        }
        send(exchange, "text/html", page.append("</body></html>").toString());
    }

    private static void agreement(HttpExchange exchange, String title) throws Exception {
        Map<String, String> query = query(exchange);
        String app = escape(query.getOrDefault("n", "")), company = escape(query.getOrDefault("gs", ""));
        send(exchange, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h2>" + app + title + "</h2><p>本" + title + "由" + company + "制定，适用于" + app
                + "的全部服务。使用本应用即表示你已阅读并同意本" + title + "。</p><p>如有疑问，请联系客服QQ："
                + escape(query.getOrDefault("qq", "")) + "。</p></body></html>");
    }

    // ---- helpers ----

    /** A field of a request; "" when absent or null. */
    private static String text(JSONObject in, String key) {
        return in.isNull(key) ? "" : in.optString(key);
    }

    private static String read(HttpExchange exchange) throws Exception {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) throws Exception {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, String type, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
