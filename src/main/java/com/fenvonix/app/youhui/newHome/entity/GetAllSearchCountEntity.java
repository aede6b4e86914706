/*
 * Holds exactly three fixed slots, TaobaoBean, JdBean and YouhuiBean, each carrying a single title
 * string. Unlike the list-based entities beside it, this response has these three named members
 * and no list, and each slot stays null until it is set.
 */
package com.fenvonix.app.youhui.newHome.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class GetAllSearchCountEntity extends BaseEntity {

    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ResponseDataBean response_data) {
        this.response_data = response_data;
    }

    public static class ResponseDataBean {

        private TaobaoBean taobao;
        private JdBean jd;
        private YouhuiBean youhui;

        public TaobaoBean getTaobao() {
            return taobao;
        }

        public void setTaobao(TaobaoBean taobao) {
            this.taobao = taobao;
        }

        public JdBean getJd() {
            return jd;
        }

        public void setJd(JdBean jd) {
            this.jd = jd;
        }

        public YouhuiBean getYouhui() {
            return youhui;
        }

        public void setYouhui(YouhuiBean youhui) {
            this.youhui = youhui;
        }

        /**
         * The three nested types have the same shape but are distinct classes, so one cannot be
         * stored in another's slot; code treating them alike must handle each type separately.
         */
        public static class TaobaoBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class JdBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class YouhuiBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
