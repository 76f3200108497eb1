/*
 * Copies field values between objects of possibly different classes by matching field names
 * through reflection. The field arrays of each class and the single lookups by name are cached in
 * WeakHashMaps. copy walks the target's fields, finds a field with the same name on the source,
 * and assigns the value only when both types are identical.
 */
package com.ralrivel.common.utils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

public class ObjectUtil {
    private static final WeakHashMap<Class, Field[]> classFieldsMap = new WeakHashMap<>();
    private static final WeakHashMap<String, Field> fieldsMap = new WeakHashMap<>();
    /**
     * Returns 0 only when the name and the type both match, and 1 otherwise.
     */
    private static Comparator<Field> comparator = new Comparator<Field>() {
        @Override
        public int compare(Field o1, Field o2) {
            boolean equals = o1.getName().equals(o2.getName()) && o1.getType() == o2.getType();
            return equals ? 0 : 1;
        }
    };

    /**
     * Combines the declared fields of this class, of any access level, with public fields
     * including inherited ones; returns null if reflection throws.
     */
    private static Field[] getFields(Class clazz) {
        Field[] fields = classFieldsMap.get(clazz);
        if (fields == null) {
            try {
                Field[] declaredFields = clazz.getDeclaredFields();
                Field[] publicFields = clazz.getFields();
                Set<Field> fieldTreeSet = new TreeSet<>(comparator);
                Collections.addAll(fieldTreeSet, declaredFields);
                Collections.addAll(fieldTreeSet, publicFields);
                fields = fieldTreeSet.toArray(new Field[0]);
                classFieldsMap.put(clazz, fields);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fields;
    }

    /**
     * Looks up the declared field first, then public fields including inherited ones, and returns
     * null when neither exists; results are cached under "className.fieldName".
     */
    private static Field getField(Class clazz, String name) {
        try {
            final String key = clazz.getName() + "." + name;
            Field field = fieldsMap.get(key);
            if (field == null) {
                try {
                    field = clazz.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    field = clazz.getField(name);
                }
                fieldsMap.put(key, field);
            }
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static void copy(Object from, Object to) {
        if (from == null || to == null) {
            return;
        }
        Field[] toFields = getFields(to.getClass());
        if (toFields != null) {
            for (Field tf : toFields) {
                Field ff = getField(from.getClass(), tf.getName());
                // Types must be exactly equal, so int to Integer or String to Object is skipped
                // rather than converted.
                boolean typeMatched = ff != null && ff.getType() == tf.getType();
                if (typeMatched) {
                    ff.setAccessible(true);
                    tf.setAccessible(true);
                    try {
                        tf.set(to, ff.get(from));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Reached only when getFields failed for the target class.
            throw new NullPointerException("fields is null");
        }
    }
}
