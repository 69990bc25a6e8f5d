package com.chat.base.endpoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry through which modules offer entries and actions to each other: a handler per sid,
 * optionally grouped in a category with a sort value. Registering a sid again replaces it.
 */
public class EndpointManager {
    private static final EndpointManager instance = new EndpointManager();
    /**
     * Keeps registration order. Re-registering a sid keeps its first place.
     */
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();

    private EndpointManager() {
    }

    public static EndpointManager getInstance() {
        return instance;
    }

    public interface EndpointHandler {
        Object invoke(Object object);
    }

    private static class Endpoint {
        final String category;
        final int sort;
        final EndpointHandler handler;

        Endpoint(String category, int sort, EndpointHandler handler) {
            this.category = category;
            this.sort = sort;
            this.handler = handler;
        }
    }

    public void setMethod(String sid, EndpointHandler handler) {
        // Category "", so invokes("") also runs these.
        setMethod(sid, "", 0, handler);
    }

    /** A handler in a category, with sort 0. */
    public void setMethod(String sid, String category, EndpointHandler handler) {
        setMethod(sid, category, 0, handler);
    }

    public synchronized void setMethod(String sid, String category, int sort, EndpointHandler handler) {
        endpoints.put(sid, new Endpoint(category, sort, handler));
    }

    public synchronized void remove(String sid) {
        endpoints.remove(sid);
    }

    /** Runs the handler of the sid and returns its result; null when nothing is registered. */
    public Object invoke(String sid, Object param) {
        Endpoint endpoint;
        synchronized (this) {
            endpoint = endpoints.get(sid);
        }
        // Runs outside the lock, so a slow handler blocks no one and a handler may call back into
        // the manager.
        return endpoint == null ? null : endpoint.handler.invoke(param);
    }

    /** Runs every handler of the category in ascending sort order and returns the results that are not null. */
    @SuppressWarnings("unchecked")
    public <T> List<T> invokes(String category, Object param) {
        List<Endpoint> list = new ArrayList<>();
        synchronized (this) {
            for (Endpoint endpoint : endpoints.values()) {
                // category must not be null here. A null category given to setMethod never
                // matches.
                if (category.equals(endpoint.category)) list.add(endpoint);
            }
        }
        // The sort is stable, so equal sort values run in registration order.
        list.sort((a, b) -> Integer.compare(a.sort, b.sort));
        List<T> results = new ArrayList<>();
        for (Endpoint endpoint : list) {
            Object result = endpoint.handler.invoke(param);
            // Unchecked: a result of another type fails only where the caller reads it as T.
            if (result != null) results.add((T) result);
        }
        return results;
    }
}
