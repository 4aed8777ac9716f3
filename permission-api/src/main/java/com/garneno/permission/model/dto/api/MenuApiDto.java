/*
 * Lombok @Data holder of the user id sent with menu requests.
 */
package com.garneno.permission.model.dto.api;

import lombok.Data;

@Data
public class MenuApiDto {
    private Long userId;
}
