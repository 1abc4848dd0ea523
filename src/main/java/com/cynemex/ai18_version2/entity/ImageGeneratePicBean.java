/*
 * Nested result of an image-generation task. It holds a log id and a data object with the task id,
 * status and progress, and that object lists sub-tasks. Each sub-task carries its own error code,
 * status, progress and a list of final images with URL, pixel size and an approval conclusion.
 * Getters and setters only read and write fields, so nothing is validated or derived here.
 */
package com.cynemex.ai18_version2.entity;

import java.util.List;

public class ImageGeneratePicBean {

    /**
     * Null until setData is called or a mapper fills it, so callers must check it before reading
     * any task field.
     */
    private DataBean data;
    /**
     * Kept as a long, so ids beyond the int range still fit.
     */
    private long log_id;
    public DataBean getData() {
        return data;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    /**
     * Task-level summary. The per-image results sit two levels down, first in sub_task_result_list
     * and then in each final_image_list.
     */
    public static class DataBean {

        private long task_id;
        private String task_status;
        private int task_progress;
        /**
         * Null when never filled. The getter returns this stored list itself, so changes made
         * through it change this object.
         */
        private List<SubTaskResultListBean> sub_task_result_list;

        public long getTask_id() {
            return task_id;
        }

        public String getTask_status() {
            return task_status;
        }

        public int getTask_progress() {
            return task_progress;
        }

        public List<SubTaskResultListBean> getSub_task_result_list() {
            return sub_task_result_list;
        }

        public void setTask_id(long task_id) {
            this.task_id = task_id;
        }

        public void setTask_status(String task_status) {
            this.task_status = task_status;
        }

        public void setTask_progress(int task_progress) {
            this.task_progress = task_progress;
        }

        public void setSub_task_result_list(List<SubTaskResultListBean> sub_task_result_list) {
            this.sub_task_result_list = sub_task_result_list;
        }

        /**
         * One sub-task. Its status, progress and error code are kept apart from the task-level
         * values above.
         */
        public static class SubTaskResultListBean {

            private int sub_task_error_code;
            private String sub_task_status;
            private int sub_task_progress;
            /**
             * Null when never filled; like the task list, the getter hands out the stored list
             * itself.
             */
            private List<FinalImageListBean> final_image_list;

            public int getSub_task_error_code() {
                return sub_task_error_code;
            }

            public String getSub_task_status() {
                return sub_task_status;
            }

            public int getSub_task_progress() {
                return sub_task_progress;
            }

            public List<FinalImageListBean> getFinal_image_list() {
                return final_image_list;
            }

            public void setSub_task_error_code(int sub_task_error_code) {
                this.sub_task_error_code = sub_task_error_code;
            }

            public void setSub_task_status(String sub_task_status) {
                this.sub_task_status = sub_task_status;
            }

            public void setSub_task_progress(int sub_task_progress) {
                this.sub_task_progress = sub_task_progress;
            }

            public void setFinal_image_list(List<FinalImageListBean> final_image_list) {
                this.final_image_list = final_image_list;
            }

            /**
             * One produced image with its pixel width and height; width and height read as 0 when
             * unset.
             */
            public static class FinalImageListBean {

                private String img_url;
                private int width;
                private int height;
                private String img_approve_conclusion;

                public String getImg_url() {
                    return img_url;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public String getImg_approve_conclusion() {
                    return img_approve_conclusion;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setImg_approve_conclusion(String img_approve_conclusion) {
                    this.img_approve_conclusion = img_approve_conclusion;
                }
            }
        }
    }
}
