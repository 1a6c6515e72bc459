/*
 * Shows a three-column grid of singers, themes or languages, chosen by the intent's `type` extra,
 * and opens the matching screen on a tap. `loadData` fetches the one list that `type` selects and
 * fills a single adapter with name-only beans. For singers, the full `Singer` objects are also
 * kept in `singers`, so a tapped position can be mapped back to a singer.
 */
package com.obsadex.ringelves.ui.classify

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityClassifyBinding
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryColBean
import com.obsadex.ringelves.repository.bean.Singer
import com.obsadex.ringelves.ui.district.SingerDetailsActivity
import com.obsadex.ringelves.ui.mine.activity.SongListActivity
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.getLanguage
import unnamed.getSingers
import unnamed.handleFailure
import unnamed.onSuccess
import unnamed.themesRequest

/**
 * 分类: the singers (type 1), themes (2) or languages (3); a singer opens the singer's page, a
 * theme or language its ringtones.
 */
class ClassifyActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityClassifyBinding>() {

    /**
     * One adapter serves all three types; it shows only `name`, so singers are converted to this
     * bean before display.
     */
    private val adapter = object : BaseQuickAdapter<RingGetRingCategoryColBean, BaseViewHolder>(R.layout.item_ring_bell) {
        override fun convert(holder: BaseViewHolder, item: RingGetRingCategoryColBean) {
            holder.setText(R.id.tv_name, item.name.orEmpty())
        }
    }

    /**
     * A getter, so the intent is read each time it is used. When the extra is missing, the type is
     * 1 (singers).
     */
    private val type get() = intent.getIntExtra("type", 1)
    /**
     * Kept in the same order as the adapter's data; `singers[position]` depends on that.
     */
    private var singers: List<Singer> = emptyList()

    override fun getLayoutId(): Int = R.layout.activity_classify

    override fun initView() {
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        // Any type other than 1 or 2 is treated as languages, both here and in `loadData`.
        mDataBinding.includeTitleBar.tvTitle.text = when (type) {
            1 -> "歌手"
            2 -> "主题"
            else -> "语言"
        }
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.recyclerView.adapter = adapter
        // Type 1 opens the singer's page from the kept `Singer`; every other type opens the song
        // list, passing the bean's id (an empty string if null).
        adapter.setOnItemClickListener { _, _, position ->
            if (type == 1) SingerDetailsActivity.startActivity(this, singers[position])
            else SongListActivity.startActivity(this, null, adapter.data[position].id.orEmpty())
        }
    }

    override fun initDataObserver() {
    }

    override fun loadData() {
        // Launched in `lifecycleScope`, so a request still running is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            when (type) {
                // Only the first page of 30 singers is requested, and there is no further paging
                // here. Null entries are dropped, and each singer's numeric id is turned into a
                // string for the bean.
                1 -> ApiClient.request { getSingers(hashMapOf("page" to 1, "pageSize" to 30)) }.onSuccess {
                    singers = it.list.filterNotNull()
                    adapter.setList(singers.map { singer -> RingGetRingCategoryColBean(singer.id.toString(), singer.name) })
                }.handleFailure()
                // The theme result itself may be null here, so both the result and its list fall
                // back to an empty list.
                2 -> ApiClient.request { themesRequest(HashMap()) }.onSuccess { adapter.setList(it?.list.orEmpty()) }.handleFailure()
                else -> ApiClient.request { getLanguage(HashMap()) }.onSuccess { adapter.setList(it.list.orEmpty()) }.handleFailure()
            }
        }
    }

    /**
     * The `type` passed here decides the title, the request and the click action.
     */
    companion object {
        fun startActivity(context: Context, type: Int) {
            context.startActivity(Intent(context, ClassifyActivity::class.java).putExtra("type", type))
        }
    }
}
