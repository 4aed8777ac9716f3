/*
 * Holds a role's id and name; Lombok @Data generates the accessors.
 */
package com.garneno.permission.model.vo;

import lombok.Data;

@Data
public class RoleVO {
    private Long id;
    private String name;
}
