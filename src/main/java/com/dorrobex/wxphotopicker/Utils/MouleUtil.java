package com.dorrobex.wxphotopicker.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import org.json.JSONObject;

public class MouleUtil {

    /** The map as a JSONObject to the script's callback; delete ends it. */
    public static void succes(UZModuleContext uzModuleContext, HashMap<String, Object> ret, boolean delete) {
        // Entries with a null value are left out of the JSON object that reaches the script.
        uzModuleContext.success(new JSONObject(ret), delete);
    }
}
