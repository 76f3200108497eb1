/*
 * Static JSON helpers over one shared Gson with ArrayTypeAdapter.FACTORY registered for arrays;
 * the Type overload serves generic targets such as a List of some class, which a Class alone
 * cannot express.
 */
package net.ralrivel.aedu.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * 全局 Gson，数组经 {@link ArrayTypeAdapter} 读写
 */
public class GsonUtil {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(ArrayTypeAdapter.FACTORY).create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
