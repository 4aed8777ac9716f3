/*
 * Feign client for user data on the permission server: the current user, that user's branches,
 * logout, and user details by id. The current-user calls pass no user id, so the server decides
 * which user is meant.
 */
package com.garneno.permission.api;

import com.garneno.permission.model.vo.UserVO;
import com.garneno.permission.model.vo.branch.BranchVO;
import com.garneno.wotu.rpc.cloud.api.JustThrowFallbackFactory;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "jzt-permission-server",url = "${permission.server.url}", fallbackFactory = JustThrowFallbackFactory.class)
public interface UserApi {

    @ApiOperation("获取当前登录用户信息")
    @GetMapping("/service/user/currentUser")
    UserVO getCurrentUser();

    /**
     * Logout is a GET with a void return, so whatever the server sends back is discarded.
     */
    @ApiOperation("当前用户登出")
    @GetMapping("/service/login/out")
    void logout();
    @ApiOperation("当前用户登出")
    @GetMapping("/service/user/currentUserBranchList")
    List<BranchVO> currentUserBranchList();
    @ApiOperation("根据ID查询用户信息")
    @PostMapping("/service/user/getUserListByIds")
    List<UserVO> getUserListByIds(@RequestBody List<Long> userIds);
}
