/*
 * Checks JsonUtil.getStringArray: an array of strings comes back as a list in the same order, and
 * a missing key gives an empty list.
 */
package com.brinedor.speed.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class JsonUtilTest {

    @Test
    public void stringArrayGivesTheStringsOrAnEmptyList() throws Exception {
        JSONObject json = new JSONObject("{\"strs\":[\"a\",\"b\"]}");
        assertEquals(Arrays.asList("a", "b"), JsonUtil.getStringArray(json, "strs"));
        assertEquals(Collections.emptyList(), JsonUtil.getStringArray(json, "none"));
    }
}
