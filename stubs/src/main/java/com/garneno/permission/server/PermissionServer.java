package com.garneno.permission.server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garneno.permission.starter.UserContextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for jzt-permission-server: serves the paths of the permission clients from
 * data.json, signing users in through permission-starter.
 */
@SpringBootApplication
@RestController
public class PermissionServer {
    private final Map<String, List<Map<String, Object>>> data;
    private final StringRedisTemplate redisTemplate;

    public PermissionServer(ObjectMapper mapper, StringRedisTemplate redisTemplate) throws IOException {
        this.data = mapper.readValue(new ClassPathResource("data.json").getInputStream(),
                new TypeReference<Map<String, List<Map<String, Object>>>>() { });
        this.redisTemplate = redisTemplate;
    }

    public static void main(String[] args) {
        SpringApplication.run(PermissionServer.class, args);
    }

    private List<Map<String, Object>> rows(String table, String field, Long... values) {
        List<Long> ids = Arrays.asList(values);
        return data.get(table).stream()
                .filter(row -> ids.contains(((Number) row.get(field)).longValue()))
                .collect(Collectors.toList());
    }

    @GetMapping("/service/org/getRootOrgList")
    public List<?> getRootOrgList() {
        return rows("orgs", "parentId", 0L);
    }

    @GetMapping("/service/org/getOrgListByParentOrgId")
    public List<?> getOrgListByParentOrgId(@RequestParam Long parentId) {
        return rows("orgs", "parentId", parentId);
    }

    @PostMapping("/service/org/getOrgInfoByOrgIds")
    public List<?> getOrgInfoByOrgIds(@RequestBody Long[] orgIds) {
        return rows("orgs", "id", orgIds);
    }

    @GetMapping("/service/role/getPlatformRoleList")
    public List<?> getPlatformRoleList() {
        return data.get("roles");
    }

    @PostMapping("/service/role/getPlatformRoleListByIds")
    public List<?> getPlatformRoleListByIds(@RequestBody Long[] roleIds) {
        return rows("roles", "id", roleIds);
    }

    @PostMapping("/service/meun/getMenuRoutes")
    public List<Map<String, Object>> getMenuRoutes(@RequestBody Map<String, Long> dto) {
        return rows("menus", "userId", dto.get("userId"));
    }

    @PostMapping("/service/meun/getMenuButtons")
    public Map<Object, Object> getMenuButtons(@RequestBody Map<String, Long> dto) {
        return getMenuRoutes(dto).stream()
                .collect(Collectors.toMap(row -> row.get("path"), row -> row.get("buttons")));
    }

    @GetMapping("/service/user/currentUser")
    public Map<String, Object> getCurrentUser() {
        return rows("users", "id", UserContextUtils.currentUserId()).get(0);
    }

    @GetMapping("/service/login/out")
    public void logout() {
        redisTemplate.delete("jzt-permission:token:" + UserContextUtils.getToken());
    }

    @GetMapping("/service/user/currentUserBranchList")
    public List<?> currentUserBranchList() {
        return rows("branches", "userId", UserContextUtils.currentUserId());
    }

    @PostMapping("/service/user/getUserListByIds")
    public List<?> getUserListByIds(@RequestBody Long[] userIds) {
        return rows("users", "id", userIds);
    }
}
