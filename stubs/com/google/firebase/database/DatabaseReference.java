/*
 * Stand-in for Firebase Realtime Database: a reference to one node of the in-memory tree
 * that FirebaseDatabase holds. Writes apply at once and return a completed Task; reads and
 * transactions are delivered afterwards on the main looper, never inside the call. A node that
 * the setting firebase.denied names (paths, comma-separated) refuses them all, as security rules would.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * No cache, offline queue or server exists here: each reference works on the one tree under a lock
 * on the FirebaseDatabase, so a posted read or transaction sees the tree as it is when the main
 * looper runs it.
 */
public class DatabaseReference {

    private static long lastPushTime;

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        String joined = path.isEmpty() ? childPath : path + "/" + childPath;
        return new DatabaseReference(database, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /** A new child with a unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        long time;
        synchronized (DatabaseReference.class) {
            time = Math.max(System.currentTimeMillis() * 1000, lastPushTime + 1);
            lastPushTime = time;
        }
        // Keys are a dash and seventeen digits of a strictly rising clock value; Firebase push IDs
        // are twenty characters of encoded time and random suffix.
        return child(String.format("-%017d", time));
    }

    public Task<Void> setValue(Object value) {
        DatabaseError error = denied();
        if (error != null) {
            return Tasks.forException(error.toException());
        }
        synchronized (database) {
            Object plain = toPlain(value);
            if (path.isEmpty()) {
                database.root.clear();
                if (plain instanceof Map) {
                    database.root.putAll((Map<String, Object>) plain);
                }
            } else {
                String[] keys = path.split("/");
                Map<String, Object> parent = database.root;
                for (int i = 0; i < keys.length - 1; i++) {
                    Object next = parent.get(keys[i]);
                    if (!(next instanceof Map)) {
                        if (plain == null) {
                            return Tasks.forResult(null);
                        }
                        next = new TreeMap<String, Object>();
                        parent.put(keys[i], next);
                    }
                    parent = (Map<String, Object>) next;
                }
                if (plain == null) {
                    parent.remove(keys[keys.length - 1]);
                    prune(database.root, keys, 0);
                } else {
                    parent.put(keys[keys.length - 1], plain);
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** Sets each child that the map names and keeps the others. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Every key is checked before any write, so a refused key leaves all children unwritten,
        // as a Firebase multi-path update fails whole; the writes then run as separate locked
        // steps.
        for (String key : update.keySet()) {
            DatabaseError error = child(key).denied();
            if (error != null) {
                return Tasks.forException(error.toException());
            }
        }
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DatabaseError error = denied();
                if (error != null) {
                    listener.onCancelled(error);
                    return;
                }
                Object value;
                synchronized (database) {
                    value = toPlain(read());
                }
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }

    /** Gives the handler the node's value and stores what it returns, in one step; aborted, it stores nothing. */
    public void runTransaction(final Transaction.Handler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DatabaseError error = denied();
                boolean committed = false;
                Object value = null;
                if (error == null) {
                    synchronized (database) {
                        // The handler runs exactly once on the current value, whereas Firebase may
                        // call doTransaction several times, first with a cached or null value.
                        Transaction.Result result = handler.doTransaction(new MutableData(toPlain(read())));
                        committed = result.data != null;
                        if (committed) {
                            setValue(result.data.getValue());
                        }
                        value = toPlain(read());
                    }
                }
                handler.onComplete(error, committed, error == null ? new DataSnapshot(value) : null);
            }
        });
    }

    private DatabaseError denied() {
        for (String node : System.getProperty("firebase.denied", "").split(",")) {
            if (!node.isEmpty() && (path + "/").startsWith(node + "/")) {
                return new DatabaseError("Permission denied");
            }
        }
        return null;
    }

    private Object read() {
        Object node = database.root;
        if (path.isEmpty()) {
            return node;
        }
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** Empty maps left by a removal are removed too, as Firebase keeps no empty nodes. */
    private static void prune(Map<String, Object> map, String[] keys, int depth) {
        if (depth >= keys.length - 1) {
            return;
        }
        Object next = map.get(keys[depth]);
        if (next instanceof Map) {
            prune((Map<String, Object>) next, keys, depth + 1);
            if (((Map<?, ?>) next).isEmpty()) {
                map.remove(keys[depth]);
            }
        }
    }

    /** A copy made of maps and leaves: model objects are read through their getters. */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return value instanceof Double || value instanceof Float ? (Object) ((Number) value).doubleValue()
                    : (Object) ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putIfPresent(map, String.valueOf(entry.getKey()), toPlain(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putIfPresent(map, String.valueOf(i++), toPlain(item));
            }
        } else {
            // Only get-prefixed getters are read; Firebase's class mapper also reads public fields
            // and is-prefixed getters.
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                if (method.getParameterCount() == 0 && !Modifier.isStatic(method.getModifiers())
                        && name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
                    try {
                        putIfPresent(map, DataSnapshot.propertyName(name.substring(3)), toPlain(method.invoke(value)));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("cannot read " + name + " of " + value, e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putIfPresent(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
