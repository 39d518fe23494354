/*
 * Two script-callable methods share one picker view. open sets the choose limit from the call
 * through OpenParam, allows all media kinds in the default style, and builds a GroupView for the
 * call's groupId and context, which it lays over the whole page. changeGroup asks that view to
 * switch albums and answers {status} with the result.
 */
package com.dorrobex.wxphotopicker

import android.widget.RelativeLayout

import com.dorrobex.wxphotopicker.Utils.MouleUtil
import com.dorrobex.wxphotopicker.paramete.OpenParam
import com.dorrobex.wxphotopicker.widgetUtil.GroupView
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

import net.apicloud.selector.R
import net.apicloud.selector.data.MediaType
import net.apicloud.selector.data.SelectorParams

/**
 * @description: 类似微信选取照片: open 在页面上显示一个相册的媒体, changeGroup 切换相册
 **/

class WxPhotoPicker(uzWebView: UZWebView) : UZModule(uzWebView) {

    /**
     * Set by open and null until then; changeGroup acts only on the latest one.
     */
    private var groupView: GroupView? = null

    fun jsmethod_open(moduleContext: UZModuleContext) {
        val params = SelectorParams()
        params.chooseSize = OpenParam(moduleContext).max
        params.mediaType = MediaType.ALL
        params.style = R.style.PS_Default
        val view = GroupView(activity(), params, moduleContext.optString("groupId"), moduleContext)
        groupView = view
        insertViewToCurWindow(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    fun jsmethod_changeGroup(moduleContext: UZModuleContext) {
        // Before any open this gives false without touching a view.
        val status = groupView?.changeFolder(moduleContext.optString("groupId")) ?: false
        MouleUtil.succes(moduleContext, hashMapOf<String, Any>("status" to status), true)
    }
}
