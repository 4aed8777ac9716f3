/*
 * Holds a user's id and name; Lombok @Data generates the accessors.
 */
package com.garneno.permission.model.vo;

import lombok.Data;

@Data
public class UserVO {
    private Long id;
    private String name;
}
