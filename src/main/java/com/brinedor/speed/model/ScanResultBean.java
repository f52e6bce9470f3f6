/*
 * Turns the server's password look-up into beans that each hold one password, reading the JSON
 * through JsonUtil.
 */
package com.brinedor.speed.model;

import com.brinedor.speed.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One entry of the server's password look-up.
 */
public class ScanResultBean {

    private String password;

    public String getPassword() {
        return password;
    }

    /**
     * The entries of the look-up's "data" array.
     */
    public static List<ScanResultBean> parseList(String data) throws JSONException {
        // The text must be a JSON array, or the constructor throws JSONException. An empty array
        // gives an empty list, and entries keep their order.
        JSONArray array = new JSONArray(data);
        List<ScanResultBean> list = new ArrayList<ScanResultBean>();
        for (int i = 0; i < array.length(); i++) {
            ScanResultBean bean = new ScanResultBean();
            bean.password = JsonUtil.getJSONValue(JsonUtil.getJsonArrayItem(array, i), "password");
            list.add(bean);
        }
        return list;
    }
}
