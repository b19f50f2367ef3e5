/*
 * Generic in-memory store behind the mock DAOs, keeping values in a HashMap under string keys that
 * subclasses also read directly.
 */
package scramble.mockup.db.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockupDao<T> {

    protected Map<String, T> data = new HashMap<>();

    public MockupDao() {}

    public void save(String key, T value) { data.put(key, value); }

    public boolean containsKey(String key) {return data.containsKey(key);}

    public T find(String key) { return data.get(key); }

    /**
     * The list is a fresh copy in no fixed order, but its elements are the stored objects
     * themselves.
     */
    public List<T> listAll() { return new ArrayList<>(data.values());}

    public T delete(String key) {
        return data.remove(key);
    }
}
