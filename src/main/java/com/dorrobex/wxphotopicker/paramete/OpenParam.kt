/*
 * Builds photo picker settings from a module call's arguments. The constructor reads "max", then
 * the nested "styles" object with its "mark", "nav" and "bottomTabBar" children, then "alert".
 * Each field keeps its declared default unless its key is present, and a missing object leaves all
 * of its fields unchanged.
 */
package com.dorrobex.wxphotopicker.paramete

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

import java.io.Serializable

import org.json.JSONObject

/**
 * @description: 类似微信选取照片参数
 **/

class OpenParam(uzModuleContext: UZModuleContext) : Serializable {
    var max: Int = 0
    var bg: String = "#313233"
    var textColor: String = "#ffffff"
    var checkedColor = "#32CD32"
    var checkedTextColor = "#FFFFFF"
    var navBg = "#343634"

    var bottomBg = "#343634"
    var submitText = "发送"
    var submitBgColor = "#00FA9A"

    var maxHint = "你最多只能选择*张照片"

    init {
        // When the caller omits "max", the limit becomes 9, not the field's initial 0.
        max = uzModuleContext.optInt("max", 9)
        //样式
        val styles: JSONObject? = uzModuleContext.optJSONObject("styles")
        styles?.let {
            bg = it.optString("bg", bg)
            textColor = it.optString("textColor", textColor)

            val mark = it.optJSONObject("mark")
            // Inside this block, it refers to the mark object, which shadows styles.
            mark?.let {
                checkedColor = it.optString("checked", checkedColor)
                checkedTextColor = it.optString("checkedText", checkedTextColor)
            }

            val nav = it.optJSONObject("nav")
            nav?.let {
                navBg = it.optString("bg", navBg)
            }

            val bottomTabBar = it.optJSONObject("bottomTabBar")
            bottomTabBar?.let {
                bottomBg = it.optString("bg", bottomBg)
                // JSON keys differ from field names here: "sendText" fills submitText and
                // "sendBgColor" fills submitBgColor.
                submitText = it.optString("sendText", submitText)
                submitBgColor = it.optString("sendBgColor", submitBgColor)
            }

        }
        //max hint
        val alert: JSONObject? = uzModuleContext.optJSONObject("alert")
        alert?.let {
            // Only alert.content is read, and it replaces the whole hint text.
            maxHint = it.optString("content",maxHint)
        }
    }

}
