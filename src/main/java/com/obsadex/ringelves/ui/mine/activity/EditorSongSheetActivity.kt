/*
 * Edits the name of a song sheet. The id, name, cover url and description arrive as extras from
 * startActivity. The form shows the current cover and name. Save hands the trimmed name to the
 * view model. When renameResult emits, the activity posts an UpdateSongSheetEvent, shows a toast
 * and closes.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityEditorSongSheetBinding
import com.obsadex.ringelves.event.UpdateSongSheetEvent
import com.obsadex.ringelves.ui.mine.viewmodel.EditorSongSheetActivityViewModel
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.EventBus

/**
 * 编辑铃单: renames a song sheet; once the server has it, UpdateSongSheetEvent tells the sheet
 * screen and this one closes.
 */
class EditorSongSheetActivity : BusinessBaseActivity<EditorSongSheetActivityViewModel, ActivityEditorSongSheetBinding>() {

    companion object {
        fun startActivity(context: Context, id: String, name: String, url: String, desc: String) {
            context.startActivity(
                Intent(context, EditorSongSheetActivity::class.java).putExtra("key_id", id)
                    .putExtra("key_name", name).putExtra("key_url", url).putExtra("key_desc", desc)
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_editor_song_sheet

    override fun initView() {
        // The id must be set before any rename. A missing extra becomes an empty id.
        mViewModel.setSheetId(intent.getStringExtra("key_id").orEmpty())
        mDataBinding.includeTitleBar.tvTitle.text = "编辑铃单"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        // The app logo is shown if the cover fails to load.
        Glide.with(mDataBinding.ivCover).load(intent.getStringExtra("key_url")).centerCrop()
            .error(R.drawable.icon_app_logo).into(mDataBinding.ivCover)
        mDataBinding.etName.setText(intent.getStringExtra("key_name"))
        mDataBinding.tvSave.setOnClickListener {
            val name = mDataBinding.etName.text.toString().trim()
            // A name of only spaces trims to empty and is rejected.
            if (name.isEmpty()) ToastUtil.showShort("请输入铃单名称") else mViewModel.renameSheet(name)
        }
    }

    override fun initDataObserver() {
        mViewModel.renameResult.observe(this) {
            EventBus.getDefault().post(
                UpdateSongSheetEvent(it, intent.getStringExtra("key_desc").orEmpty(), intent.getStringExtra("key_url").orEmpty())
            )
            ToastUtil.showShort("修改成功")
            finish()
        }
    }

    override fun statusBarView(): View = mDataBinding.includeTitleBar.vStatusBar
}
