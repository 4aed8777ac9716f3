package com.garneno.permission.starter;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.nio.charset.StandardCharsets;

public class JwtUtil {
    /**
     * HS256 key, shared with the permission server that signs the tokens.
     */
    public static final String KEY = "jzt-permission-jwt-signing-key";

    /**
     * The claims of a token signed with {@link #KEY} and not expired; null for any other token.
     */
    public static Claims getClaimsBody(String token) {
        try {
            return Jwts.parser().setSigningKey(KEY.getBytes(StandardCharsets.UTF_8))
                    .parseClaimsJws(token).getBody();
        } catch (JwtException e) {
            return null;
        }
    }
}
