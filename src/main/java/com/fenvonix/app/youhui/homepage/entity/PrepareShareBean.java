/*
 * Holds one decoded share-preparation reply: a request id and a data block with a list of image
 * strings and a copy text. It extends BaseEntity.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

import java.util.List;

public class PrepareShareBean extends  BaseEntity{

    /**
     * Both fields have package access, so same-package code can use them without the accessors.
     */
    int request_id;
    Response_data response_data;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public Response_data getResponse_data() {
        return response_data;
    }

    public void setResponse_data(Response_data response_data) {
        this.response_data = response_data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing PrepareShareBean and is
     * created as outer.new Response_data().
     */
    public class  Response_data{
        List<String> share_thumbs;
        private String copy_writing;

        public List<String> getShare_thumbs() {
            return share_thumbs;
        }

        public void setShare_thumbs(List<String> share_thumbs) {
            this.share_thumbs = share_thumbs;
        }

        public String getCopy_writing() {
            return copy_writing;
        }

        public void setCopy_writing(String copy_writing) {
            this.copy_writing = copy_writing;
        }
    }
}
