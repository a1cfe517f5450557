/*
 * Defines the SQL column names that ChatDBHelper uses both to create the chat table and to read
 * and write its rows. ChatEntity adds the BaseColumns names to the same set.
 */
package com.hyphenate.easeui.DB;

import android.provider.BaseColumns;

public class ChatProvdier {
    public static final class ChatEntity implements BaseColumns, ChatColumns {

    }

    /**
     * 实体类对象的字段名
     */
    public interface ChatColumns {
        //匹配数据库字段
        public static final String ID = "id";
        //会话对象昵称
        public static final String NAME = "name";
        //消息
        public static final String CONTENT = "content";
        //时间
        public static final String TIME = "time";
        public static final String TYPE = "type";
        //图片
        public static final String URL = "url";
    }
}
