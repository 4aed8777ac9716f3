/*
 * Holds an org's id, name and parentId; Lombok @Data generates accessors.
 */
package com.garneno.permission.model.vo.org;

import lombok.Data;

@Data
public class OrgTreeVO {
    private Long id;
    private Long parentId;
    private String name;
}
