/*
 * Shows the form for a single report. It displays the chosen reason and offers a memo box capped
 * at 200 characters, with a live "n/200" counter. initViews takes the reason, report type and
 * content id from the intent extras set by ReportActivity and wires both title bar buttons to
 * ReportCreateClickListener. A response tagged 100 that carries data counts as a successful
 * report: it shows a toast and closes the report screens.
 */
package com.jalsara.mbdh.report

import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.toast.ToastUtils
import com.google.gson.Gson
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.zenravia.base.manager.BaseActivityManager
import com.zenravia.net.net.response.MyResponse
import unnamed.ReportCreateClickListener

/**
 * 举报
 */
class ReportCreateActivity : BaseActivity() {
    /**
     * Taken from the "intent_int" extra, defaulting to 0; it only chooses the title here.
     */
    var reportType = 0
    var contentId = 0
    var titleView: TextView? = null
    /**
     * Created in initPresenter with this activity passed in.
     */
    var presenter: NetworkGuard<ResponseListener>? = null
    private var title = ""
    /**
     * Reason text from the "intent_string" extra; null when the extra is absent.
     */
    var reason: String? = null
    override fun getLayoutId(): Int
    {
        return R.layout.app_report_create_activity
    }

    override fun initData()
    {

    }

    override fun initPresenter()
    {
        presenter = NetworkGuard(this)
    }

    override fun initListeners()
    {
        (findViewById<View>(ViewIds.et_memo) as EditText).addTextChangedListener(object : TextWatcher
        {
            // Set by onTextChanged and read in afterTextChanged, which runs after it for the same
            // edit.
            var currentText: CharSequence? = null

            override fun afterTextChanged(s: Editable)
            {
                // An empty memo resets the counter to "0/200".
                if (!TextUtils.isEmpty(currentText))
                {
                    val length: Int
                    // Limit the memo to 200 characters
                    if (s.length > 200)
                    {
                        // Over the limit, the text is cut to its first 200 characters. For
                        // example, pasting to 230 characters leaves 200 and shows "200/200".
                        // setText runs this watcher again with the shortened text, and that pass
                        // takes the else branch.
                        ToastUtils.showContextToast(this@ReportCreateActivity, "您最多能输入200个字")
                        val trimmed = s.subSequence(0, 200).toString()
                        length = trimmed.length
                        (findViewById<View>(ViewIds.et_memo) as EditText).setText(trimmed)
                        // Puts the cursor at the end of the cut text; index 200 is valid because
                        // the text is now exactly 200 long.
                        Selection.setSelection((findViewById<View>(ViewIds.et_memo) as EditText).text, 200)
                    } else
                    {
                        // Within the limit the counter shows the current length, so 57 characters
                        // display "57/200".
                        length = currentText!!.length
                    }
                    (findViewById<View>(ViewIds.tv_memo_top_count) as TextView).text = String.format("%d/200", length)
                } else
                {
                    (findViewById<View>(ViewIds.tv_memo_top_count) as TextView).text = String.format("%d/200", 0)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
            {
                currentText = s
            }
        })
    }

    override fun initViews()
    {
        val titleBar = findViewById<View>(ViewIds.app_title_bar)
        if (titleBar != null)
        {
            (findViewById<View>(R.id.iv_title_bar_left) as ImageView).run {
                visibility = View.VISIBLE
                // Both title bar buttons use ReportCreateClickListener, told apart by the first
                // argument: 0 for the left button and 1 for the right submit button.
                setOnClickListener(ReportCreateClickListener(0, this@ReportCreateActivity))
            }
            titleView = titleBar.findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(title))
            {
                titleView?.run {
                    text = title
                    visibility = View.VISIBLE
                }
            }

            (titleBar.findViewById<View>(R.id.tv_title_bar_right) as TextView).run {
                text = "提交"
                visibility = View.VISIBLE
                setTextColor(resources.getColor(R.color.c_D7733F))
                setOnClickListener(ReportCreateClickListener(1, this@ReportCreateActivity))
            }
        }
        // These keys are the same ones ReportActivity writes when it starts this screen.
        reason = intent.getStringExtra("intent_string")
        reportType = intent.getIntExtra("intent_int", 0)
        contentId = intent.getIntExtra("intent_int_1", 0)
        val context = mActivity
        (findViewById<View>(ViewIds.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(context)
        // Same type-to-title mapping as the list screen; types outside 0–3 leave the title
        // untouched.
        var title = when (reportType)
        {
            0 -> "视频举报"
            1 -> "评论举报"
            2 -> "文章举报"
            3 -> "音乐举报"
            else -> ""
        }
        if (!TextUtils.isEmpty(title))
        {
            titleView?.run {
                text= title
                visibility = View.VISIBLE
            }
        }
        val tv_reason_ = findViewById<View>(ViewIds.tv_reason) as TextView?
        if (tv_reason_ != null)
        {
            // A missing or empty reason is shown as an empty string.
            tv_reason_.text = if (reason == null || TextUtils.isEmpty(reason))
            {
                ""
            } else
            {
                reason
            }
        }
    }

    /** Closes the keyboard of the memo field before the report is sent. */
    fun beforeSubmit()
    {
        app.math.MathUtils.hideSoftInput(this)
    }

    override fun onSuccess2(tag: Int, myResponse: MyResponse<Any>)
    {
        super.onSuccess2(tag, myResponse)
        // Only tag 100 is handled here; any other tag gets just the base class handling.
        if (tag == 100)
        {
            if (myResponse.data != null)
            {
                val ret = Gson().toJson(myResponse.data)
                if (ret != null && tag == 100)
                {
                    ToastUtils.showToast("举报成功")
                   // Passes ReportActivity.ReportEntry's class to
                   // BaseActivityManager.finishActivity, and then closes this form.
                   BaseActivityManager.getInstance().finishActivity(ReportActivity.ReportEntry::class.java)
                    finish()
                }
            }
        }
    }

    companion object
    {
        const val NO_TAG = 0
    }
}
