/*
 * Loads one page of suggested search topics and shows their titles as tags in a flow layout.
 * initRequests resets the pager and checks connectivity. With a network it asks httpServer to
 * fetch topics under request code 100; without one it reports a cancel for that code at once. The
 * result arrives in onSuccess2, which converts the payload into a GuessYouWantSearchEntity and
 * binds its content list to the TagFlowLayout. SearchTagClickListener then turns a tag tap into a
 * search.
 */
package app.search.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener
import app.res.ids.ViewIds
import app.share.wechat.PageInfo
import app.ui.fragment.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.GuessYouWantSearchEntity
import com.galrolio.module_view.view.flowlayout.TagFlowLayout
import com.zenravia.base.app.BaseApp
import com.zenravia.net.net.response.MyResponse
import java.lang.reflect.Type

class GuessYouWantFragment : BaseFragment() {
    /**
     * Lazily created map from view id to the found view. It is cleared in releaseViews and
     * onDestroyView so views from a destroyed hierarchy are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val pager: PageInfo = PageInfo()
    /**
     * Assigned only in initObservers. initRequests reads it, so calling initRequests first throws
     * because the lateinit property is still unset.
     */
    private lateinit var httpServer: NetworkGuard<ResponseListener>

    override fun getLayoutId(): Int {
        return R.layout.app_search_guess_you_want_list_tab_fragment
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initRequests() {
        // Resetting before every request means each call asks for the first page again, never the
        // next one.
        pager.reset()
        val params: MutableMap<String, Any?> = HashMap()
        params["page"] = pager.page
        params["size"] = pager.size
        var isconn = false
        val baseApp = BaseApp.baseApp
        if (baseApp != null) {
            val manager =
                baseApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            // A missing application instance and a missing active network both leave isconn false.
            isconn = if (info != null) info.isAvailable else false
        }
        if (!isconn) {
            // Without a network no request is sent. If the listener held by httpServer is still
            // present, its cancel callback gets the same code 100 a real request would use.
            httpServer.listenerRef.get()?.onCancel2(100)
            return
        }
        httpServer.sender.fetchHotTopics(100, params)
    }

    override fun onSuccess2(what: Int, response: MyResponse<Any?>) {
        super.onSuccess2(what, response)

        if (what == 100) {
            if (response.data != null) {
                val gson = Gson()
                // response.data is typed Any?, so it is written back to JSON and parsed with a
                // TypeToken to obtain the typed entity.
                val responseStr = gson.toJson(response.data)
                if (responseStr != null) {
                    if (what == 100) {
                        val type: Type = object : TypeToken<GuessYouWantSearchEntity>() {}.type
                        val entity = gson.fromJson<GuessYouWantSearchEntity>(responseStr, type)
                        val adapter = entity.content
                        val viewId = ViewIds.tag_flow_layout
                        if (viewCache == null) {
                            viewCache = HashMap()
                        }
                        var view = viewCache!![viewId]
                        // A missing root view leaves view null, and the update below is then
                        // skipped.
                        if (view == null) {
                            val rootView = this.view
                            if (rootView != null) {
                                view = rootView.findViewById(viewId)
                                viewCache!![viewId] = view
                            }
                        }
                        val tagFlowLayout = view as? TagFlowLayout ?: return
                        // The same content list goes to the tag adapter and to the click listener,
                        // so the listener indexes by position into the list the adapter was given.
                        tagFlowLayout.setAdapter(ContentTagAdapter(this, tagFlowLayout, adapter, adapter))
                        tagFlowLayout.setOnTagClickListener(SearchTagClickListener(this, adapter))
                    }
                }
            }
        }
    }

    override fun onComplete2(what: Int) {
    }

    override fun onCancel2(what: Int) {
        super.onCancel2(what)
    }

    override fun onError2(what: Int, throwable: Throwable) {
        super.onError2(what, throwable)
    }

    override fun releaseViews() {
        // Clears the same cache as onDestroyView, so the next lookup searches the current root
        // view again.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun initObservers() {
        httpServer = NetworkGuard(this)
    }

    override fun initListeners() {
    }
}
