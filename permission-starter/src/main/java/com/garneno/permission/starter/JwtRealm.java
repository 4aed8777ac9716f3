/*
 * Authenticates Shiro bearer tokens by treating the presented token string as a key. It reads the
 * stored JWT from Redis under a prefixed key, parses its claims with JwtUtil, and returns
 * authentication info whose principal pairs the numeric "id" claim with that key. Authorization
 * returns null.
 */
package com.garneno.permission.starter;

import io.jsonwebtoken.Claims;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.authc.ExpiredCredentialsException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.util.StringUtils;

public class JwtRealm extends AuthorizingRealm {
    private static final Logger log = LoggerFactory.getLogger(JwtRealm.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * 仅支持BearerToken
     */
    @Override
    public boolean supports(AuthenticationToken token) {
        return token instanceof BearerToken;
    }

    /**
     * 授权
     */
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        return null;
    }

    /**
     * 认证
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken)
            throws AuthenticationException {
        log.info("开始token认证");
        BearerToken bearerToken = (BearerToken) authenticationToken;
        String jti = bearerToken.getToken();
        // 校验redis中token
        String key = "jzt-permission:token:" + jti;
        // An absent or empty Redis value ends authentication with ExpiredCredentialsException
        // before any JWT parsing.
        final String token = redisTemplate.boundValueOps(key).get();
        if (StringUtils.isEmpty(token)) {
            throw new ExpiredCredentialsException();
        }

        // 校验Token
        final Claims claims = JwtUtil.getClaimsBody(token);
        // A null result from JwtUtil is reported as incorrect credentials.
        if (claims == null) {
            throw new IncorrectCredentialsException();
        }
        // The claim must exist and its string form must parse as a long, e.g. 42 gives 42L.
        final Long userId = Long.valueOf(claims.get("id").toString());
        // The credentials are the presented token string itself, the same value BearerToken
        // returns as its credentials.
        return new SimpleAuthenticationInfo(new UserToken(userId, jti), jti, super.getName());
    }
}
