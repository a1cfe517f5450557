/*
 * A mutable holder for one video's details. Its fields are public and start at zero or null.
 */
package com.obrato.laoqiaotou.chatui.domain;

public class VideoEntity {
        public int ID;
        public String filePath;
        public String title;
        public int duration;
        public int size;
}
