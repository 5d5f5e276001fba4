/*
 * Collects request fields in one mutable HashMap that getMap hands out live; put returns this,
 * typed as the caller needs, so puts chain.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    private final Map<String, Object> map = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends CommonParams> T put(String key, Object value) {
        map.put(key, value);
        return (T) this;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
