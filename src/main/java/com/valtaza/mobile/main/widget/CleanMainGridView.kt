/*
 * A white grid tile that inflates its own layout and shows an icon, a text label and a dot marker.
 * A click runs the caller's listener, then schedules the dot to hide and sends an analytics event.
 * The dotShown flag mirrors the marker for isDotShown and is set by showDot and cleared by
 * resetStyle.
 */
package com.valtaza.mobile.main.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.byteww.llqql.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Analytics

class CleanMainGridView : ConstraintLayout {
    private var dotShown = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * The caller's listener runs first, then resetStyle and the event carrying vt; a null listener
     * still resets the dot and sends the event.
     */
    fun bindClickListener(listener: OnClickListener?, vt: Int) {
        super.setOnClickListener { v: View? ->
            listener?.onClick(v)
            resetStyle()
            Analytics.event(21, vt).send()
        }
    }

    fun resetStyle() {
        // 延迟 1 秒后隐藏红点
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            findViewById<View>(R.id.v_clean_main_dot).visibility = GONE
        }
        // The flag turns false at once, before the delayed hide, so isDotShown reports false while
        // the dot can stay visible for up to one second.
        dotShown = false
    }

    /**
     * Every constructor calls this, so the child views looked up by id in the other methods exist
     * from construction on.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(com.sofo.ttclean.R.layout.item_clean_main_grid, this)
        setBackgroundColor(Color.WHITE)
        dotShown = false
    }

    fun isDotShown(): Boolean {
        return dotShown
    }

    fun showDot() {
        findViewById<View>(R.id.v_clean_main_dot).visibility = VISIBLE
        dotShown = true
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        findViewById<ImageView>(R.id.iv_clean_item_grid).setImageResource(iconRes)
    }

    fun setText(txt: String) {
        findViewById<TextView>(R.id.tv_clean_item_grid).text = txt
    }
}
