package com.cynemex.ai18_version2.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.cynemex.ai18_version2.entity.AiChatBean;
import com.cynemex.ai18_version2.entity.MyCreateChatBean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the chat characters (the built-in AI characters and the user's own) as JSON arrays in the
 * AppInitializer settings, and the small helpers the chat screens share.
 */
public class ChatBeanStore {
    private static final String KEY_AI_CHAT_BEANS = "AI_CHAT_BEANS";
    private static final String KEY_MY_CREATE_CHAT_BEANS = "MY_CREATE_CHAT_BEANS";
    private static final String KEY_COLLECT_MODELS = "COLLECT_MODELS";

    /**
     * The stored AI characters, or null when none are stored yet.
     */
    public static LinkedList<AiChatBean> getAiChatBeans() throws JSONException {
        String str = (String) AppInitializer.getParam(KEY_AI_CHAT_BEANS, "");
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONArray array = new JSONArray(str);
        LinkedList<AiChatBean> list = new LinkedList<>();
        for (int i = 0; i < array.length(); i++) {
            AiChatBean bean = new AiChatBean();
            bean.fromJSON(array.getJSONObject(i));
            list.add(bean);
        }
        return list;
    }

    public static void saveChatBeanList(LinkedList<AiChatBean> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (AiChatBean bean : list) {
            array.put(bean.toJSON());
        }
        AppInitializer.put(KEY_AI_CHAT_BEANS, array.toString());
    }

    /**
     * The user's own characters, or null when none are stored.
     */
    public static LinkedList<MyCreateChatBean> getMyCreateChatBeans() throws JSONException {
        String str = (String) AppInitializer.getParam(KEY_MY_CREATE_CHAT_BEANS, "");
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONArray array = new JSONArray(str);
        LinkedList<MyCreateChatBean> list = new LinkedList<>();
        for (int i = 0; i < array.length(); i++) {
            MyCreateChatBean bean = new MyCreateChatBean();
            bean.fromJSON(array.getJSONObject(i));
            list.add(bean);
        }
        return list;
    }

    /**
     * The modelType of each collected chat model ("<#>"-joined in the settings).
     */
    public static List<String> getCollectBeans() {
        String str = (String) AppInitializer.getParam(KEY_COLLECT_MODELS, "");
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        return Arrays.asList(ModelCollectUtils.split(str, "<#>"));
    }

    /**
     * blackWords is the AITOOL_BLACK_WORDS config: words separated by commas, "|", ";" or blanks.
     */
    public static boolean containsBlackWord(String text, String blackWords) {
        for (String word : blackWords.split("[,，|;；\\s]+")) {
            if (!word.isEmpty() && text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Whether the carrier one-key login SDK is available. It is not part of this build, so login
     * goes through LoginActivity.
     */
    public static boolean isOneKeyLoginEnabled() {
        return false;
    }

    /**
     * Label for a time of today: "刚刚" within a minute, "n分钟前" within an hour, else hhmm.
     */
    public static String timeLabel(long time, String hhmm) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        }
        return hhmm;
    }
}
