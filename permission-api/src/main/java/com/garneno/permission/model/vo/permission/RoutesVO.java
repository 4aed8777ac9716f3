/*
 * Holds a route's path and name; Lombok @Data generates the accessors.
 */
package com.garneno.permission.model.vo.permission;

import lombok.Data;

@Data
public class RoutesVO {
    private String path;
    private String name;
}
