/*
 * Holds the points-task reply: a data object with a list of tasks. Each task has a type, a target,
 * a status, a link, text, an image, a score and three button captions. Only task_status has a
 * setter, so it is the one field code can change on a task after parsing; every other field stays
 * as received.
 */
package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of /Api/Score/getScoreMethod.html: the sign-in and the tasks; Data is one task.
 */
public class IntegralJson extends NetRequestJson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        private List<Data> list;

        public List<Data> getList() {
            return list;
        }
    }

    /**
     * Declared directly under IntegralJson rather than inside DataBean, so it is referred to as
     * IntegralJson.Data.
     */
    public static class Data extends BaseBean {
        private String type;
        private String to_method;
        private String task_status;
        private String url;
        private String title;
        private String descriptions;
        private String score;
        private String image;
        private String getscore_button_msg;
        private String noscore_nocompete_button_msg;
        private String noscore_compete_button_msg;

        public String getType() {
            return type;
        }

        public String getTo_method() {
            return to_method;
        }

        public String getTask_status() {
            return task_status;
        }

        /**
         * This is a plain setter. Changing the status does not notify any list that shows the
         * task, so the caller must refresh the view itself.
         */
        public void setTask_status(String task_status) {
            this.task_status = task_status;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public String getScore() {
            return score;
        }

        public String getImage() {
            return image;
        }

        public String getGetscore_button_msg() {
            return getscore_button_msg;
        }

        public String getNoscore_nocompete_button_msg() {
            return noscore_nocompete_button_msg;
        }

        public String getNoscore_compete_button_msg() {
            return noscore_compete_button_msg;
        }
    }
}
