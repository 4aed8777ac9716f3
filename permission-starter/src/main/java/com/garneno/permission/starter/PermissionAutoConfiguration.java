package com.garneno.permission.starter;

import feign.RequestInterceptor;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.ThreadContext;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Signs requests in by their bearer token id, but on the white list, and passes it on to Feign calls.
 */
@Configuration
@Import(WhiteListConfig.class)
public class PermissionAutoConfiguration {

    @Bean
    public JwtRealm jwtRealm() {
        return new JwtRealm();
    }

    @Bean
    public ShiroFilterFactoryBean shiroFilterFactoryBean(JwtRealm jwtRealm, WhiteListConfig whiteListConfig) {
        ShiroFilterFactoryBean factoryBean = new ShiroFilterFactoryBean();
        factoryBean.setSecurityManager(new DefaultWebSecurityManager(jwtRealm));
        Map<String, String> chain = new LinkedHashMap<>();
        if (whiteListConfig.isEnable()) {
            whiteListConfig.getUrls().forEach(url -> chain.put(url, "anon"));
        }
        chain.put("/**", "authcBearer");
        factoryBean.setFilterChainDefinitionMap(chain);
        return factoryBean;
    }

    @Bean
    public RequestInterceptor userTokenInterceptor() {
        return template -> {
            Subject subject = ThreadContext.getSubject();
            // A thread with no subject, or one not signed in, sends its Feign calls without an
            // Authorization header.
            if (subject != null && subject.isAuthenticated()) {
                template.header("Authorization", "Bearer " + UserContextUtils.getToken());
            }
        };
    }
}
