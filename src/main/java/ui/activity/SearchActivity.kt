/*
 * Search screen with two sources of rooms: a random recommendation grid, loaded on open and on
 * each refresh click, and a lookup of one room by the id typed in the search box. Each request is
 * bound to the activity with life(this), and its result goes to a show method that finds its views
 * by id on every call. The refresh click shows the loading dialog, which the recommendation
 * request's doFinally closes. Tapping a room in either list passes it to RoomJoiner.
 */
package ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renqiqu.live.R
import com.rxjava.rxlife.life
import entity.LiveRoomInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.net.ServerUrls
import http.HttpRequest
import room.RoomJoiner
import ui.adapter.HallRoomLiveAdapter
import ui.adapter.SearchAdapter
import ui.base.BaseActivity
import ui.dialog.LoadingDialog
import ui.util.DisplayUtils
import ui.util.InputUtils
import ui.util.SpaceItemDecoration
import ui.util.ToastUtils
import ui.view.StatusView

class SearchActivity : BaseActivity() {

    /**
     * Created on the first non-empty recommendation list and reused afterwards, so later refreshes
     * only swap its data.
     */
    private var recommendAdapter: HallRoomLiveAdapter? = null

    /**
     * Built on first access; because dismissLoading reads it, the first recommendation load
     * creates it even if it was never shown.
     */
    private val loadingDialog by lazy {
        LoadingDialog.newLoadingDialog(this).apply { setWrapContent(false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtils.setTransparentStatusBar(window)
        setContentView(R.layout.activity_search)

        findViewById<TextView>(R.id.recom_change).setOnClickListener {
            loadingDialog.show()
            Log.e(tag, "loadRecommend: $loadingDialog")
            loadRecommend()
        }
        setupListeners()
        loadRecommend()
    }


    private fun setupListeners() {
        // The Search, Go and Done IME actions all start a search and return true to consume the
        // event; other actions return false and get default handling.
        findViewById<EditText>(R.id.search_edit).setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                    // An empty box shows a toast and sends no request.
                    if (findViewById<EditText>(R.id.search_edit).text.isNullOrEmpty()) {
                        ToastUtils.show("请输入id")
                    } else {
                        InputUtils.hideKeyboard(v)
                        loadSearchResult(findViewById<EditText>(R.id.search_edit).text.toString())
                    }
                    true
                }

                else -> false
            }
        }

        findViewById<TextView>(R.id.txt_cancle).setOnClickListener {
            InputUtils.hideKeyboard(it)
            // Cancel first backs out of a shown result list by clearing the box and hiding it;
            // only when the list is already hidden does it close the screen.
            if (findViewById<RecyclerView>(R.id.result_ry).visibility == View.VISIBLE) {
                findViewById<EditText>(R.id.search_edit).setText("")
                findViewById<RecyclerView>(R.id.result_ry).visibility = View.GONE
            } else {
                finish()
            }
        }

        findViewById<ImageView>(R.id.search_close).setOnClickListener {
            findViewById<EditText>(R.id.search_edit).setText("")
        }
    }


    private fun loadRecommend() {
        val url = ServerUrls.getRandomRoomUrl()
        // observeOn comes before doFinally, so the dialog is dismissed on the main thread after
        // either success or error.
        val request = HttpRequest.get(url).asList(LiveRoomInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread()).doFinally { dismissLoading() }
        // A failed load is only logged; any grid already shown keeps its old rooms.
        request.life(this).subscribe(
            { showRecommend(it) },
            { Log.e(tag, "loadRecommend failed", it) }
        )
    }


    private fun dismissLoading() {
        // The isShowing check covers the load started from onCreate, which never shows the dialog.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    private fun loadSearchResult(id: String) {
        // Status 1 is set and the list made visible before the request; the result or the error
        // then replaces the status.
        findViewById<StatusView>(R.id.status).setStatus(1)
        findViewById<RecyclerView>(R.id.result_ry).visibility = View.VISIBLE
        val url = ServerUrls.getRoomSearchUrl(id)
        val request =
            HttpRequest.get(url).asClass(LiveRoomInfo::class.java)
        request.life(this).subscribe(
            {
                showSearchResult(it)
            },
            {
                showSearchError(it)
            }
        )
    }


    private fun showSearchResult(item: LiveRoomInfo?) {
        // A null room and a failed request both end at status 2; a found room gets status 0 and a
        // new single-item adapter on every search.
        if (item == null) {
            findViewById<StatusView>(R.id.status).setStatus(2)
        } else {
            findViewById<StatusView>(R.id.status).setStatus(0)
            findViewById<RecyclerView>(R.id.result_ry).visibility = View.VISIBLE

            findViewById<RecyclerView>(R.id.result_ry).adapter =
                SearchAdapter(mutableListOf(item)).apply {
                    setOnItemClickListener { adapter, view, position ->
                        var item = data[position]
                        RoomJoiner(this@SearchActivity).enterRoomWithoutList(item)
                    }
                }
        }
    }


    private fun showSearchError(throwable: Throwable?) {
        findViewById<StatusView>(R.id.status).setStatus(2)
    }

    private fun showRecommend(list: List<LiveRoomInfo>?) {
        // A null or empty list returns early, leaving any grid already shown unchanged.
        if (list == null || list.isEmpty()) return
        if (recommendAdapter == null) {
            this.recommendAdapter = HallRoomLiveAdapter().apply {
                setList(list)
            }
            // The layout manager, the spacing and the click listener are set only in this first
            // branch, so the 5 dp decoration is added once and does not stack on refreshes.
            findViewById<RecyclerView>(R.id.recom_rv).layoutManager = GridLayoutManager(this, 2)
            findViewById<RecyclerView>(R.id.recom_rv)
                .addItemDecoration(SpaceItemDecoration(DisplayUtils.dipToPxSystem(5f)))
            recommendAdapter!!.setOnItemClickListener { adapter, view, position ->
                var item = adapter.data[position] as LiveRoomInfo
                RoomJoiner(this).enterRoomWithoutList(item)
            }
            findViewById<RecyclerView>(R.id.recom_rv).adapter = recommendAdapter!!
        } else {
            recommendAdapter!!.setList(list)
        }
    }
}
