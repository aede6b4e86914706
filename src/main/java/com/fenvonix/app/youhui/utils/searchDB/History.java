/*
 * Holder for one saved search. id is the row key, content maps to the name column and time maps to
 * insert_time, as SearchDBManager reads and writes them.
 */
package com.fenvonix.app.youhui.utils.searchDB;

/**
 * 搜索历史记录（records 表的一行）
 */
public class History {
    private int id;
    private String content;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
