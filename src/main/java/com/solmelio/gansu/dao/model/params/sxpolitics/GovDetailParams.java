/*
 * Puts the id into the map at construction; getId reads it back, or whatever a later put of "id"
 * stored.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class GovDetailParams extends CommonParams {
    public GovDetailParams(String id) {
        put("id", id);
    }

    public String getId() {
        return (String) getMap().get("id");
    }
}
