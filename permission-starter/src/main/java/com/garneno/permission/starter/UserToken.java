package com.garneno.permission.starter;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The principal of a signed-in subject: the user id and the token id it signed in with.
 */
@Data
@AllArgsConstructor
public class UserToken {
    private Long userId;
    private String token;
}
