/*
 * Reads the current Shiro subject's principal as a UserToken to give static access to the
 * logged-in user's id and token.
 */
package com.garneno.permission.starter;

import org.apache.shiro.SecurityUtils;

public class UserContextUtils {


    public static Long currentUserId() {
        // Needs an authenticated subject whose principal is a UserToken; a null principal throws
        // NullPointerException, and any other principal type throws ClassCastException.
        UserToken userToken = (UserToken) SecurityUtils.getSubject().getPrincipal();
        return userToken.getUserId();
    }

    public static String getToken() {
        UserToken userToken = (UserToken) SecurityUtils.getSubject().getPrincipal();
        return userToken.getToken();
    }
}
