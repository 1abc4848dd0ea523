/*
 * Plain record of one history entry, holding its model type, title, text and a long time value,
 * all set by the constructor.
 */
package com.cynemex.ai18_version2.entity;

public class HistoryBean {
    public String modelType;
    public String title;


    public String context;

    public long time;

    public HistoryBean(String modelType, String title, String context, long time) {
        this.modelType = modelType;
        this.title = title;
        this.context = context;
        this.time = time;
    }
}
