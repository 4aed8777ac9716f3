/*
 * Feign client for organization lookups on the permission server: root organizations, child levels
 * of one parent id, and details for a list of ids.
 */
package com.garneno.permission.api;

import com.garneno.permission.model.vo.org.OrgRootVO;
import com.garneno.permission.model.vo.org.OrgTreeVO;
import com.garneno.permission.model.vo.org.OrgVO;
import com.garneno.wotu.rpc.cloud.api.JustThrowFallbackFactory;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The url placeholder comes from configuration; when it is set, Feign calls that address directly
 * instead of resolving the service name.
 */
@FeignClient(value = "jzt-permission-server",url = "${permission.server.url}", fallbackFactory = JustThrowFallbackFactory.class)
public interface OrgApi {
    @ApiOperation("获取根组织列表")
    @GetMapping("/service/org/getRootOrgList")
    List<OrgRootVO> getRootOrgList();
    /**
     * The parent id travels as the parentId query parameter of a GET.
     */
    @ApiOperation("根据parentId查询所有子层级")
    @GetMapping("/service/org/getOrgListByParentOrgId")
    List<OrgTreeVO> getOrgListByParentOrgId(@RequestParam("parentId") Long parentId);
    /**
     * The ids are sent as a JSON array in the POST body.
     */
    @ApiOperation("根据Id查询组织信息")
    @PostMapping("/service/org/getOrgInfoByOrgIds")
    List<OrgVO> getOrgInfoByOrgIds(@RequestBody List<Long> orgIds);
}
