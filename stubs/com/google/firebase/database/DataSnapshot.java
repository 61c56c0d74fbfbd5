/*
 * Stand-in for Firebase Realtime Database: an immutable copy of one node of the in-memory tree,
 * as the replacement in FirebaseDatabase delivers it to a ValueEventListener.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    /** The node as Firebase gives it: a String, Long, Double, Boolean or a Map of them, null when absent. */
    public Object getValue() {
        return value;
    }

    /** The node as a model object, filled through its setters, named as the getters are. */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Map)) {
            return type.cast(type == String.class ? value.toString() : value);
        }
        try {
            T model = type.getConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && method.getParameterCount() == 1) {
                    Object field = ((Map<?, ?>) value).get(propertyName(name.substring(3)));
                    if (field != null) {
                        method.invoke(model, method.getParameterTypes()[0] == String.class ? field.toString() : field);
                    }
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make a " + type.getName() + " of " + value, e);
        }
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** getAvlCoins and setAvlCoins name the property avlCoins. */
    static String propertyName(String accessorTail) {
        return Character.toLowerCase(accessorTail.charAt(0)) + accessorTail.substring(1);
    }
}
