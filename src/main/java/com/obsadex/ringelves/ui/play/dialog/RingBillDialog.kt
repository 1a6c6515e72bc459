/*
 * Shows the user's song sheets in a list loaded when the view is created, and adds the ringtone id
 * from the arguments to the tapped sheet. 新建铃单 asks for a name when the user is logged in and
 * otherwise opens login; a created sheet triggers a fresh load. Every request goes through
 * ApiClient.request in lifecycleScope, with failures passed to handleFailure.
 */
package com.obsadex.ringelves.ui.play.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.databinding.FragmentDialogRingBillBinding
import com.obsadex.ringelves.repository.bean.ServiceRingBillBean
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.UserManager
import unnamed.getRingBell
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * 加入铃单: the user's song sheets; tapping one adds the ringtone to it. 新建铃单 creates a sheet
 * (a login is needed) and lists it.
 */
class RingBillDialog : DialogFragment() {

    companion object {
        /**
         * This is the only place the ringId argument gets set; addTo reads it with
         * requireArguments, which throws when no arguments were given.
         */
        fun newInstance(ringId: String) = RingBillDialog().apply { arguments = bundleOf("ringId" to ringId) }
    }

    private val adapter = object : BaseQuickAdapter<ServiceRingBillBean, BaseViewHolder>(R.layout.item_ring_bell) {
        override fun convert(holder: BaseViewHolder, item: ServiceRingBillBean) {
            // A null count shows as 0, so a sheet named 我的 with no count reads 我的（0首）.
            holder.setText(R.id.tv_name, "${item.sheet_name.orEmpty()}（${item.ring_sheet_items_count ?: 0}首）")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogRingBillBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvCreate.setOnClickListener {
            if (UserManager.isLoggedIn()) {
                PrivacyDialogHelper.showCreateSongSheetDialog(requireActivity()) { createSheet(it) }
            } else {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
        adapter.setOnItemClickListener { _, _, position -> addTo(adapter.data[position]) }
        loadSheets()
        return binding.root
    }

    private fun loadSheets() {
        lifecycleScope.launch {
            // An empty map asks for all sheets, and the adapter's list is replaced, not appended
            // to.
            ApiClient.request { getRingBell(HashMap()) }.onSuccess { adapter.setList(it) }.handleFailure()
        }
    }

    private fun createSheet(name: String) {
        lifecycleScope.launch {
            // On success the whole list is fetched again, so the new sheet appears with its count.
            ApiClient.request { ApiClient.getService().createRing(hashMapOf("name" to name)) }
                .onSuccess { loadSheets() }.handleFailure()
        }
    }

    private fun addTo(sheet: ServiceRingBillBean) {
        // A missing ringId key yields null in the request.
        val params = hashMapOf<String, Any?>("id" to sheet.id, "ringId" to requireArguments().getString("ringId"))
        lifecycleScope.launch {
            // Only success closes the dialog; on failure it stays open for another try.
            ApiClient.request { ApiClient.getService().addRingSheetItem(params) }.onSuccess {
                ToastUtil.showShort("已加入铃单")
                dismiss()
            }.handleFailure()
        }
    }
}
