/*
 * Holds the result of login or register. content carries a state, authen, the push alias and tags,
 * and the user's guid, nickname and head image.
 */
package com.rallemex.sharebooks.bean;

import java.util.List;

/**登录/注册的结果
 */
public class LoginOrRegisterBean extends CommonData {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * The nested classes expose getters only, so no field here is set by this code.
     */
    public static class ContentBean {
        private String state;
        private String authen;
        private JpushBean jpush;
        private UserInfoBean user_info;

        public String getState() {
            return state;
        }

        public String getAuthen() {
            return authen;
        }

        public JpushBean getJpush() {
            return jpush;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }
    }

    public static class JpushBean {
        private String alias;
        private List<String> tags;

        public String getAlias() {
            return alias;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    public static class UserInfoBean {
        /**
         * A user guid, the kind of value MyApplication.userId holds for the logged-in user.
         */
        private String user_guid;
        private String nickname;
        private String head_img;

        public String getUser_guid() {
            return user_guid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
