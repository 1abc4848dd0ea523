package com.cynemex.ai18_version2.entity;

public class ImgResultBean {

    public int ret_code;
    public String ret_msg;
    public String description;
    public String description_to_llm;
    /**
     * task_id is a String here, unlike the long task_id in ImageGeneratePicBean.
     */
    public String task_id;

}
