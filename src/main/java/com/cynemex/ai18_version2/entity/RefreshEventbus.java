package com.cynemex.ai18_version2.entity;

/**
 * Event telling the chat screen its character was edited: tag 1000 for aiChatBean, 1001 for
 * myCreateChatBean.
 */
public class RefreshEventbus {
    public int tag;

    public RefreshEventbus(int tag) {
        this.tag = tag;
    }
}
