/*
 * Runs a keyword search when the soft keyboard's search action fires in SearchActivity's edit
 * text. A non-empty keyword is stored on the activity, and a fresh first-page parameter map is
 * built. The keyword is then written to the LitePal search history, and the default help panel is
 * swapped for the results panel. Finally the keyboard is hidden and every attached result fragment
 * of a known type is asked to reload.
 */
package app.search.ui

import android.app.Activity
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import app.calbevia.tab.CalbeViaTabFragment2
import app.res.ids.ViewIds
import app.util.Helpers
import app.toast.ToastUtils
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.db.SearchLog
import com.jalsara.mbdh.find.BeautifulTabFragment
import com.jalsara.mbdh.me.AttentionTab0_Search_Fragment
import com.jalsara.mbdh.me.collection.MeMyCollectionTabYueJu_Search_Fragment
import com.jalsara.mbdh.search.SearchActivity
import com.tencent.mmkv.MMKV
import org.litepal.LitePal

class SearchEditorActionListener(val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other editor action returns false so default handling still runs. The search action
        // always returns true, even when there is no edit text or the keyword is empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val editText = activity.searchEditText ?: return true

            val keyword = editText.text.toString()
            // An empty keyword only shows a toast; nothing is stored, hidden or refreshed.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.showToast(activity.mActivity, "请输入搜索内容")
            } else {
                activity.lastKeyword = keyword
                activity.pageInfo.reset()
                val params: HashMap<String, Any?> = HashMap()
                params["page"] = activity.pageInfo.page
                params["size"] = activity.pageInfo.size
                params["keyword"] = keyword
                val mmkv = MMKV.defaultMMKV()
                val accessToken: String? = mmkv.decodeString("sp_access_token", "")
                val infoEntity: InfoEntity? = mmkv.decodeParcelable("sp_info_entity", InfoEntity::class.java)
                // Helpers.putSid is called only when MMKV holds both an InfoEntity and a non-empty
                // access token.
                if (infoEntity != null && !TextUtils.isEmpty(accessToken)) {
                    Helpers.putSid(infoEntity, params, "mySid")
                }
                val searchLogs = LitePal.findAll(SearchLog::class.java)
                val searchLog = SearchLog().apply {
                    this.name = keyword
                }
                // Existing rows with the same name are deleted before saving, so each keyword
                // occurs once in the history. For example, if the history already has a row for
                // "cat", searching "cat" deletes that row and saves a new one, leaving one "cat"
                // row.
                if (searchLogs.isEmpty()) {
                    searchLog.save()
                } else {
                    val search = LitePal.where("name = ?", keyword).find(SearchLog::class.java)
                    if (search.size > 0) {
                        for (it in search) {
                            it.delete()
                        }
                        searchLog.save()
                    } else {
                        searchLog.save()
                    }
                }
                val viewId = ViewIds.ll_def_help
                val llDefHelp = activity.findViewById<LinearLayout>(viewId)
                // The swap happens only while the help panel is visible. Once it is gone, later
                // searches leave both panels as they are.
                if (llDefHelp.visibility == View.VISIBLE) {
                    llDefHelp.visibility = View.GONE
                    activity.findViewById<LinearLayout>(ViewIds.ll_search_result_video).visibility =
                        View.VISIBLE
                }
                activity.currentKeyword = keyword
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard using the edit text's window token.
                imm.hideSoftInputFromWindow(activity.searchEditText!!.windowToken, 0)
                // 搜索按键动作
                val resultFragments = activity.resultPagerAdapter?.fragments
                resultFragments?.let {
                    // Null entries and fragments not yet added are skipped, so only fragments
                    // attached to the activity are asked to refresh. Each known type uses its own
                    // reload method, and other types are ignored.
                    for (fragment in it) {
                        if (fragment == null) {
                            continue
                        }
                        if (fragment is MeMyCollectionTabYueJu_Search_Fragment) {
                            if (fragment.isAdded)
                                fragment.reload()
                        } else if (fragment is CalbeViaTabFragment2) {
                            if (fragment.isAdded)
                                fragment.refresh()
                        } else if (fragment is SearchVideoFragment) {
                            if (fragment.isAdded)
                                fragment.refreshData()
                        } else if (fragment is BeautifulTabFragment) {
                            if (fragment.isAdded)
                                fragment.reloadData()
                        } else if (fragment is AttentionTab0_Search_Fragment) {
                            if (fragment.isAdded)
                                fragment.refreshData()
                        }
                    }
                }
            }
            return true
        }
        return false
    }

}
