/*
 * Builds JSON strings for chat requests. transitionData and transitionData2 turn stored ChatInfo
 * history into messages, the second with streaming on. transitionData3 sends a single user
 * message. All three add the system prompt through withSystem. getFileContentAsBase64 reads a
 * whole file into Base64.
 */
package com.cynemex.ai18_version2.net.ai;

import android.text.TextUtils;
import android.util.Base64;

import com.cynemex.ai18_version2.database.entity.ChatInfo;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request bodies of the chat-completions endpoint: the messages (role 1 is the user, 0 the
 * assistant), the system prompt when given, and "stream" for the streamed answers.
 */
public class DataUtil {

    public static String transitionData(List<ChatInfo> lists, String system) throws Exception {
        return body(lists, system).toString();
    }

    public static String transitionData2(List<ChatInfo> lists, String system) throws Exception {
        return body(lists, system).put("stream", true).toString();
    }

    public static String transitionData3(String system, String content) throws Exception {
        JSONArray messages = new JSONArray().put(new JSONObject().put("role", "user").put("content", content));
        return withSystem(new JSONObject().put("messages", messages), system).put("stream", true).toString();
    }

    private static JSONObject body(List<ChatInfo> lists, String system) throws JSONException {
        JSONArray messages = new JSONArray();
        for (ChatInfo info : lists) {
            // Any role other than 1 becomes "assistant", and the history keeps the order given.
            messages.put(new JSONObject().put("role", info.getRole() == 1 ? "user" : "assistant").put("content", info.getContent()));
        }
        return withSystem(new JSONObject().put("messages", messages), system);
    }

    private static JSONObject withSystem(JSONObject body, String system) throws JSONException {
        // A null or empty prompt leaves the system key out entirely.
        return TextUtils.isEmpty(system) ? body : body.put("system", system);
    }

    public static String getFileContentAsBase64(String path, boolean urlEncode) throws IOException {
        // NO_WRAP keeps the output on one line. With urlEncode set, the +, / and = signs are
        // percent-encoded for form bodies.
        String base64 = Base64.encodeToString(Files.readAllBytes(Paths.get(path)), Base64.NO_WRAP);
        return urlEncode ? URLEncoder.encode(base64, "UTF-8") : base64;
    }
}
