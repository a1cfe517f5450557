/*
 * The outer class has no fields or methods; it only groups the nested list type. A list value
 * pairs a state string with a list of data entries, each holding a time string and a context text.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

/**
 * Namespace of the list that /api/user/showLogistics answers under result.list.
 */
public class ShowLogisticsModel {

    public static class list {
        private String state;
        /**
         * Entries keep the order they were set in; nothing here sorts them by time.
         */
        private List<data> data;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<data> getData() {
            return data;
        }

        public void setData(List<data> data) {
            this.data = data;
        }

        public static class data {
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
