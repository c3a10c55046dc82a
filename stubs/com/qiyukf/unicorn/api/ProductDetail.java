/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): a product or order card shown in a session. */
package com.qiyukf.unicorn.api;

public class ProductDetail {
    public String title;
    public String note;
    public String picture;
    public String actionText;
    public boolean sendByUser;
    public boolean alwaysSend;
    public int show;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setActionText(String actionText) {
            detail.actionText = actionText;
            return this;
        }

        public Builder setSendByUser(boolean sendByUser) {
            detail.sendByUser = sendByUser;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
