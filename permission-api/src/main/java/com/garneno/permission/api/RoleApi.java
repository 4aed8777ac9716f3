/*
 * Feign client that reads platform roles from the permission server, either the full list or only
 * those matching given role ids.
 */
package com.garneno.permission.api;

import com.garneno.permission.model.vo.RoleVO;
import com.garneno.wotu.rpc.cloud.api.JustThrowFallbackFactory;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "jzt-permission-server",url = "${permission.server.url}", fallbackFactory = JustThrowFallbackFactory.class)
public interface RoleApi {
   @ApiOperation("获取平台角色列表")
    @GetMapping("/service/role/getPlatformRoleList")
    List<RoleVO> getPlatformRoleList();
   /**
    * Role ids go as a JSON array in the POST body; an empty list still sends a request.
    */
   @ApiOperation("根据ID查询角色信息")
    @PostMapping("/service/role/getPlatformRoleListByIds")
    List<RoleVO> getPlatformRoleListByIds(@RequestBody List<Long> roleIds);

}
