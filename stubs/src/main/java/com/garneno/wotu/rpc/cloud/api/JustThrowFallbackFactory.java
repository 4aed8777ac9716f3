package com.garneno.wotu.rpc.cloud.api;

import lombok.SneakyThrows;
import org.springframework.cloud.openfeign.FallbackFactory;

/**
 * Stand-in for the wotu rpc library's: no fallback, the call's failure is thrown on.
 */
public class JustThrowFallbackFactory implements FallbackFactory<Object> {

    @Override
    @SneakyThrows
    public Object create(Throwable cause) {
        throw cause;
    }
}
