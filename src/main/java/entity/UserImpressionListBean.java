/*
 * Response type whose payload is a list of impression entries, each holding an id and an
 * impression text as strings with plain accessors; the nested class is static, so entries need no
 * outer instance.
 */
package entity;

import java.util.List;

public class UserImpressionListBean extends BaseResponseBean<List<UserImpressionListBean.UserImpressionBean>> {
    public static class UserImpressionBean{
        private String id;
        private String impression;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImpression() {
            return impression;
        }

        public void setImpression(String impression) {
            this.impression = impression;
        }
    }
}
