/*
 * Binds white.urls and white.enable into a URL list and a flag, with Lombok generating the
 * accessors.
 */
package com.garneno.permission.starter;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * @Description 白名单配置类
 */
@Configuration
@Data
@ConfigurationProperties(prefix = "white")
public class WhiteListConfig {
    private List<String> urls;
    private boolean enable;

}
