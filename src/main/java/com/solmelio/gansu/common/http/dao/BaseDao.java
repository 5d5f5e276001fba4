/*
 * Base for DAOs: each construction replaces the one static config shared by every HttpRequest, so
 * the last DAO built wins.
 */
package com.solmelio.gansu.common.http.dao;

import android.content.Context;

import com.solmelio.gansu.common.http.request.HttpRequest;
import com.solmelio.gansu.common.http.request.RequestConfig;

public class BaseDao {
    protected final Context context;

    public BaseDao(Context context, RequestConfig config) {
        this.context = context;
        HttpRequest.setConfig(config);
    }
}
