/*
 * Holds a branch's id and name; Lombok @Data generates the accessors.
 */
package com.garneno.permission.model.vo.branch;

import lombok.Data;

@Data
public class BranchVO {
    private Long id;
    private String name;
}
