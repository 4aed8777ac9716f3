/*
 * Feign client that posts a MenuApiDto as JSON to the permission server and gets back menu routes
 * or button permissions; both calls take the same request type.
 */
package com.garneno.permission.api;

import com.garneno.permission.model.dto.api.MenuApiDto;
import com.garneno.permission.model.vo.permission.RoutesVO;
import com.garneno.wotu.rpc.cloud.api.JustThrowFallbackFactory;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "jzt-permission-server",url = "${permission.server.url}", fallbackFactory = JustThrowFallbackFactory.class)
public interface MenuApi {

    @ApiOperation("获取菜单路由")
    @PostMapping("/service/meun/getMenuRoutes")
    List<RoutesVO> getMenuRoutes(@RequestBody MenuApiDto dto);
    /**
     * Returns a raw Map, so entries arrive untyped as the JSON decoder builds them and callers
     * must cast.
     */
    @ApiOperation("获取菜单按钮权限")
    @PostMapping("/service/meun/getMenuButtons")
    Map getMenuButtons(@RequestBody MenuApiDto dto);

}
