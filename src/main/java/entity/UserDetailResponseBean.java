/*
 * Binds BaseResponseBean to a UserDetailInfo payload, adding nothing else.
 */
package entity;

public class UserDetailResponseBean extends BaseResponseBean<UserDetailInfo> {
}
