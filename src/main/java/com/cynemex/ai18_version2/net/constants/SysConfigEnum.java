package com.cynemex.ai18_version2.net.constants;

/**
 * Keys of the server config sent with the login data.
 */
public enum SysConfigEnum {
    FREE_TRIALS("free_trials"),
    AITOOL_CONTINUOUS_CHAT_COUNT("aitool_continuous_chat_count"),
    AITOOL_ENABLE_TEXTCENSOR("aitool_enable_textcensor"),
    AITOOL_BLACK_WORDS("aitool_black_words"),
    NEED_SMS_VERIFICATION_CODE("need_sms_verification_code");

    public final String keyName;

    SysConfigEnum(String keyName) {
        this.keyName = keyName;
    }
}
