package com.uzmap.pkg.uzcore.uzmodule;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** Plain stand-in for the engine's context of a script call: its JSON arguments; results are logged. */
public class UZModuleContext {

    private static final String TAG = "UZModuleContext";
    private final JSONObject args;

    public UZModuleContext(String json) throws JSONException {
        args = new JSONObject(json);
    }
    public String optString(String name) { return args.optString(name); }
    public int optInt(String name) { return args.optInt(name); }
    public int optInt(String name, int fallback) { return args.optInt(name, fallback); }
    public JSONObject optJSONObject(String name) { return args.optJSONObject(name); }
    public void success(JSONObject ret, boolean delete) { Log.i(TAG, "callback: " + ret + (delete ? " (last)" : "")); }
}
