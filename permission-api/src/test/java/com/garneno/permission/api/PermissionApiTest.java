/*
 * Boots PermissionServer and drives it through the autowired API clients, checking each answer
 * against the server's data.json rows. Calls that need a user run inside a Shiro subject. The
 * login helper stores a JWT in Redis under a fresh token id and signs a subject in with that id
 * through JwtRealm. Inside subject.execute the subject is bound to the thread, so the Feign
 * interceptor adds a bearer header. The second test checks that calls without a subject, tokens
 * signed with another key and unknown ids are refused.
 */
package com.garneno.permission.api;

import com.garneno.permission.model.dto.api.MenuApiDto;
import com.garneno.permission.server.PermissionServer;
import com.garneno.permission.starter.JwtRealm;
import com.garneno.permission.starter.JwtUtil;

import feign.FeignException;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.subject.Subject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * DEFINED_PORT starts the server on its configured port instead of a random one, and the clients
 * are pointed at localhost:8081 through permission.server.url.
 */
@SpringBootTest(classes = PermissionServer.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"permission.server.url=http://localhost:8081", "spring.main.allow-bean-definition-overriding=true"})
@EnableFeignClients
class PermissionApiTest {
    @Autowired
    private MenuApi menuApi;
    @Autowired
    private OrgApi orgApi;
    @Autowired
    private RoleApi roleApi;
    @Autowired
    private UserApi userApi;
    @Autowired
    private JwtRealm jwtRealm;
    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * Keeps a JWT of user 1 signed with the key in Redis, and signs in with its new token id.
     */
    private Subject login(String key) {
        // A new random id per call keeps each login separate; the Redis key is the same prefix
        // plus id that the server's logout deletes.
        String jti = UUID.randomUUID().toString();
        redisTemplate.opsForValue().set("jzt-permission:token:" + jti, Jwts.builder().claim("id", 1)
                .signWith(SignatureAlgorithm.HS256, key.getBytes(StandardCharsets.UTF_8))
                .compact());
        // A plain DefaultSecurityManager over the shared JwtRealm lets a subject sign in outside
        // any web request; nothing is bound to the thread yet.
        Subject subject = new Subject.Builder(new DefaultSecurityManager(jwtRealm)).buildSubject();
        subject.login(new BearerToken(jti));
        return subject;
    }

    @Test
    void servesEveryCall() {
        // Expected values come from data.json: two orgs have parentId 0, and Finance is the second
        // child of org 1.
        assertEquals(2, orgApi.getRootOrgList().size());
        assertEquals("Finance", orgApi.getOrgListByParentOrgId(1L).get(1).getName());
        assertEquals(2, orgApi.getOrgInfoByOrgIds(Arrays.asList(2L, 3L)).size());
        assertEquals(2, roleApi.getPlatformRoleList().size());
        assertEquals("clerk", roleApi.getPlatformRoleListByIds(Arrays.asList(1L, 2L)).get(1).getName());
        assertEquals("bob", userApi.getUserListByIds(Arrays.asList(1L, 2L)).get(1).getName());
        MenuApiDto dto = new MenuApiDto();
        dto.setUserId(1L);
        // Menu rows are picked by userId 1; the second row's path is /users, and getMenuButtons
        // maps each row's path to its buttons list.
        assertEquals("/users", menuApi.getMenuRoutes(dto).get(1).getPath());
        assertEquals(Arrays.asList("add", "edit"), menuApi.getMenuButtons(dto).get("/orgs"));

        // Signs in with the server's real key, so JwtRealm accepts the token and the calls inside
        // execute carry it.
        Subject subject = login(JwtUtil.KEY);
        subject.execute(() -> {
            assertEquals("alice", userApi.getCurrentUser().getName());
            assertEquals(2, userApi.currentUserBranchList().size());
            // Logout deletes this token id's Redis entry, so the next call with the same header
            // gets 401.
            userApi.logout();
            assertThrows(FeignException.Unauthorized.class, userApi::getCurrentUser);
        });
    }

    @Test
    void refusesCallsWithoutValidToken() {
        // No subject is bound on this thread, so the interceptor sends no Authorization header and
        // the server answers 401.
        assertThrows(FeignException.Unauthorized.class, userApi::getCurrentUser);
        // The JWT is stored under a valid id but signed with another key, and login still fails.
        assertThrows(AuthenticationException.class, () -> login("another-key"));
        Subject subject = new Subject.Builder(new DefaultSecurityManager(jwtRealm)).buildSubject();
        // An id with no Redis entry is refused as well.
        assertThrows(AuthenticationException.class, () -> subject.login(new BearerToken("no-such-id")));
    }
}
