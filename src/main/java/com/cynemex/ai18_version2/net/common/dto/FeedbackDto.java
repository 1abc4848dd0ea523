/*
 * Body of the feedback call; FeekCommitActivity fills title with the app name plus the feedback
 * kind, and contact with the user name.
 */
package com.cynemex.ai18_version2.net.common.dto;

import com.cynemex.ai18_version2.net.BaseDto;

public class FeedbackDto extends BaseDto {

    private final String title;
    private final String content;
    private final String contact;

    public FeedbackDto(String title, String content, String contact) {
        this.title = title;
        this.content = content;
        this.contact = contact;
    }
}
