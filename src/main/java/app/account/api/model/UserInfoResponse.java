/*
 * Adds a public UserData field to the base success, request code and error fields.
 */
package app.account.api.model;

import app.account.model.UserData;

/**
 * 获取一个UserInfo所拿到的结果。
 */
public class UserInfoResponse extends ApiResponse {

    public UserInfoResponse(boolean success, int requestCode) {
        super(success, requestCode);
    }

    public UserData user;
}
