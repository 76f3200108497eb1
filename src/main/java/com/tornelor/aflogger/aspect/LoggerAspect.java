/*
 * Around advice for methods annotated with PrintParameters or PrintReturns. It logs the parameters
 * first, then proceeds with the original arguments, then logs the serialized result. Serializers
 * are built by reflection from each annotation's serializeClass and cached per class in one static
 * map, which only the synchronized getSerializable touches.
 */
package com.tornelor.aflogger.aspect;

import com.tornelor.aflogger.DefaultSerializable;
import com.tornelor.aflogger.Logger;
import com.tornelor.aflogger.Serializable;
import com.tornelor.aflogger.annotations.PrintParameters;
import com.tornelor.aflogger.annotations.PrintReturns;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 日志打印的Aspect.
 */
@Aspect
public class LoggerAspect {
    /**
     * One shared serializer instance per class; weak keys let an entry be dropped once its class
     * is no longer strongly reachable.
     */
    private static final WeakHashMap<Class, Serializable> serializableMap = new WeakHashMap<>();

    /**
     * see {@link PrintParameters}、{@link PrintReturns}.
     */
    @Pointcut("execution(@com.tornelor.aflogger.annotations.PrintParameters * **(..)) " +
            "|| execution(@com.tornelor.aflogger.annotations.PrintReturns * **(..))")
    public void withinAnnotatedMethods() {
    }

    @Around("withinAnnotatedMethods()")
    public Object aroundAnnotatedMethods(ProceedingJoinPoint joinPoint) throws Throwable {
        // Join points without a method signature run unchanged and are never logged.
        if (!(joinPoint.getSignature() instanceof MethodSignature)) {
            return joinPoint.proceed(joinPoint.getArgs());
        }
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        PrintParameters printParameters = method.getAnnotation(PrintParameters.class);
        if (printParameters != null) {
            // Parameter names may be null or empty; either way only the bare call, such as foo(),
            // is logged.
            String[] keys = methodSignature.getParameterNames();
            if (keys != null && keys.length != 0) {
                Object[] values = joinPoint.getArgs();
                StringBuilder sb = new StringBuilder();
                // The first pair has no leading comma, so a call foo(1, 2) with parameters a and b
                // logs foo(a=1,b=2).
                sb.append(keys[0]).append("=")
                        .append(getSerializable(printParameters.serializeClass()).serialize(values[0]));
                for (int i = 1; i < keys.length; i++) {
                    sb.append(",");
                    sb.append(keys[i]).append("=");
                    sb.append(getSerializable(printParameters.serializeClass()).serialize(values[i]));
                }
                Logger.get(printParameters.loggerName())
                        .log(printParameters.logLevel(), method.getName() + "(" + sb.toString() + ")");
            } else {
                Logger.get(printParameters.loggerName())
                        .log(printParameters.logLevel(), method.getName() + "()");
            }
        }
        // Runs after parameter logging; an exception from the method propagates here, so no return
        // line is logged.
        Object result = joinPoint.proceed(joinPoint.getArgs());
        PrintReturns printReturns = method.getAnnotation(PrintReturns.class);
        if (printReturns != null) {
            Logger.get(printReturns.loggerName())
                    .log(printReturns.logLevel(), method.getName() + " returns:"
                            + getSerializable(printReturns.serializeClass()).serialize(result));
        }

        return result;
    }

    /**
     * Synchronized because every advised call shares the static map. A class that cannot be
     * instantiated or cast prints its stack trace and falls back to DefaultSerializable.
     */
    private static synchronized Serializable getSerializable(Class clazz) {
        try {
            Serializable s = serializableMap.get(clazz);
            if (s == null) {
                s = (Serializable) clazz.newInstance();
                serializableMap.put(clazz, s);
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return getSerializable(DefaultSerializable.class);
        }
    }
}
