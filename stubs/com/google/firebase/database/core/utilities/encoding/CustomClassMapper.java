// Stands in for the Firebase Realtime Database CustomClassMapper: turns a stored value into a
// class with a no-argument constructor (setters, then public fields, by key; unknown keys ignored;
// numbers coerced to the field's type) and a bean back into a map (public getters and fields,
// leaving out members marked with Exclude).
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.Exclude;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Converts between stored values and Java objects by reflection. convert() picks a path from the
 * target class: primitive coercion; Map or Collection conversion, with element types taken from
 * generic parameters; enum lookup by name; or bean(). bean() builds the object with its
 * no-argument constructor and fills it from each key, trying a setter first and then a public
 * field. serialize() goes the other way, reading public fields and getters into a map.
 */
public class CustomClassMapper {

    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        return convert(value, type, type);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object value, Class<T> type, Type generic) {
        if (value == null) {
            return null;
        }
        if (type == Object.class) {
            return (T) value;
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == String.class || type == Character.class) {
            return (T) primitive(value, type);
        }
        if (Map.class.isAssignableFrom(type)) {
            if (!(value instanceof Map)) {
                throw fail(value, type);
            }
            Type valueType = Object.class;
            if (generic instanceof ParameterizedType) {
                valueType = ((ParameterizedType) generic).getActualTypeArguments()[1];
            }
            HashMap<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put((String) e.getKey(), convert(e.getValue(), raw(valueType), valueType));
            }
            return (T) out;
        }
        if (List.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type)) {
            Type itemType = Object.class;
            if (generic instanceof ParameterizedType) {
                itemType = ((ParameterizedType) generic).getActualTypeArguments()[0];
            }
            Collection<?> items = value instanceof Map ? ((Map<?, ?>) value).values()
                    : value instanceof Collection ? (Collection<?>) value : null;
            if (items == null) {
                throw fail(value, type);
            }
            ArrayList<Object> out = new ArrayList<>();
            for (Object o : items) {
                out.add(convert(o, raw(itemType), itemType));
            }
            return (T) out;
        }
        if (type.isEnum()) {
            return (T) Enum.valueOf((Class) type, String.valueOf(value));
        }
        if (!(value instanceof Map)) {
            throw fail(value, type);
        }
        return bean((Map<String, Object>) value, type);
    }

    private static <T> T bean(Map<String, Object> map, Class<T> type) {
        T obj;
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            obj = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String key = e.getKey();
            Method setter = setter(type, key);
            try {
                if (setter != null) {
                    Type t = setter.getGenericParameterTypes()[0];
                    setter.invoke(obj, convert(e.getValue(), setter.getParameterTypes()[0], t));
                    continue;
                }
                Field f = field(type, key);
                if (f != null) {
                    f.set(obj, convert(e.getValue(), f.getType(), f.getGenericType()));
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return obj;
    }

    private static Method setter(Class<?> type, String key) {
        String name = "set" + key.substring(0, 1).toUpperCase(Locale.US) + key.substring(1);
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String key) {
        for (Field f : type.getFields()) {
            if (f.getName().equals(key) && !Modifier.isStatic(f.getModifiers())
                    && !Modifier.isTransient(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                return f;
            }
        }
        return null;
    }

    private static Object primitive(Object value, Class<?> type) {
        if (type == String.class) {
            if (value instanceof String) return value;
            throw fail(value, type);
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) return value;
            throw fail(value, type);
        }
        if (!(value instanceof Number)) {
            throw fail(value, type);
        }
        Number n = (Number) value;
        // Narrows with intValue, so a Long outside the 32-bit range wraps silently; the library
        // rejects such a value with a DatabaseException instead.
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        throw fail(value, type);
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        return Object.class;
    }

    /**
     * Failures throw IllegalStateException here, whereas the library throws DatabaseException with
     * similar messages.
     */
    private static RuntimeException fail(Object value, Class<?> type) {
        return new IllegalStateException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getName());
    }

    /** A bean as the map that is written: public getters (getX/isX) and public fields. */
    public static Map<String, Object> serialize(Object bean) {
        // Keys come straight from field and getter names; the library's PropertyName annotation is
        // read neither here nor in bean().
        Map<String, Object> out = new HashMap<>();
        Class<?> type = bean.getClass();
        try {
            for (Field f : type.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isAnnotationPresent(Exclude.class)) continue;
                out.put(f.getName(), f.get(bean));
            }
            for (Method m : type.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                        || m.getDeclaringClass() == Object.class || m.isAnnotationPresent(Exclude.class)) continue;
                String n = m.getName();
                String prop = null;
                if (n.startsWith("get") && n.length() > 3) prop = n.substring(3);
                else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) prop = n.substring(2);
                if (prop == null) continue;
                prop = prop.substring(0, 1).toLowerCase(Locale.US) + prop.substring(1);
                out.put(prop, m.invoke(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
