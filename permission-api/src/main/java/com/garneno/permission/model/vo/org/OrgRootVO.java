/*
 * Holds an org's id and name; Lombok @Data generates the accessors.
 */
package com.garneno.permission.model.vo.org;

import lombok.Data;

@Data
public class OrgRootVO {
    private Long id;
    private String name;
}
