/*
 * Ties the sheet list to two view models. RankingViewModel loads sheets and creates new ones,
 * while EditorSongSheetActivityViewModel renames or deletes whichever sheet id was set last. The
 * list reloads on each resume and after every successful rename or delete. A row tap either starts
 * creating a sheet (the CREATE row) or opens that sheet. The edit button sets the sheet id first;
 * the popup's first action then asks for a name and its second confirms the deletion.
 */
package com.obsadex.ringelves.ui.mine.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.databinding.FragmentRingBillBinding
import com.obsadex.ringelves.dialog.RingSheetEditPopup
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.SongSheetActivity
import com.obsadex.ringelves.ui.mine.adapter.BellListAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.EditorSongSheetActivityViewModel
import com.obsadex.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.xnxzm.xreeringtone.R
import unnamed.UserManager

/**
 * 铃单: the user's song sheets and, last, the button to create one (a login is needed). A sheet
 * opens SongSheetActivity; manageBill shows the edit buttons, whose popup renames or deletes it.
 */
class MyRingBillFragment : BaseLazyFragment<RankingViewModel, FragmentRingBillBinding>() {

    /**
     * Edit buttons start hidden; manageBill flips this flag.
     */
    val adapter = BellListAdapter().apply { editable = false }
    /**
     * Lazy and scoped to this fragment; rename and delete both act on the id stored just before
     * the popup opens.
     */
    private val editorViewModel by lazy { ViewModelProvider(this)[EditorSongSheetActivityViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.fragment_ring_bill

    override fun initView() {
        mDataBinding.recyclerViewBellList.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerViewBellList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            if (bean.type == RingBillTypeEnum.CREATE) {
                createSongSheet()
            } else {
                SongSheetActivity.startActivity(
                    requireContext(), bean.id.orEmpty(), bean.sheet_name.orEmpty(), bean.cover_img.orEmpty(),
                    bean.desc.orEmpty(), bean.ring_sheet_items_count
                )
            }
        }
        // Registers iv_all so its taps reach the child-click listener below rather than the row
        // click.
        adapter.addChildClickViewIds(R.id.iv_all)
        adapter.setOnItemChildClickListener { _, view, position ->
            editorViewModel.setSheetId(adapter.data[position].id.orEmpty())
            RingSheetEditPopup(requireActivity(), view, {
                // The new name is sent only when the dialog reports ok.
                PrivacyDialogHelper.showEditNameDialog(requireActivity()) { ok, name ->
                    if (ok) editorViewModel.renameSheet(name)
                }
            }, {
                PrivacyDialogHelper.showDeleteDialog(requireActivity()) { if (it) editorViewModel.deleteSheet() }
            }).showAtAnchor()
        }
    }

    /** Shows or hides the sheets' edit buttons. */
    fun manageBill() {
        adapter.editable = !adapter.editable
        // Rebinds every row, since each row's edit button depends on the flag.
        adapter.notifyDataSetChanged()
    }

    private fun createSongSheet() {
        // Without a login, the login screen opens and no dialog is shown; coming back triggers
        // onResume, which reloads the list.
        if (UserManager.isLoggedIn()) {
            PrivacyDialogHelper.showCreateSongSheetDialog(requireActivity()) { mViewModel.createRing(it) }
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    override fun initDataObserver() {
        // setList replaces the rows wholesale, so whether a CREATE row appears depends entirely on
        // the list the view model supplies.
        mViewModel.getRingBills().observe(viewLifecycleOwner) { adapter.setList(it) }
        editorViewModel.renameResult.observe(viewLifecycleOwner) {
            // Any rename result, whatever the name, shows the toast and reloads the list.
            ToastUtil.showShort("修改成功")
            mViewModel.loadRingBill()
        }
        editorViewModel.deleteResult.observe(viewLifecycleOwner) {
            ToastUtil.showLong("删除成功")
            mViewModel.loadRingBill()
        }
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including returns from SongSheetActivity and LoginActivity.
        mViewModel.loadRingBill()
    }
}
