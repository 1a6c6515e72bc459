package com.obsadex.ringelves.dialog

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.obsadex.ringelves.databinding.DialogContactUsBinding
import com.obsadex.ringelves.util.PermissionUtil
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.util.ToastUtil
import com.cssq.tools.util.clickDelay
import unnamed.ImageSaveHelper
import unnamed.VipTypeChecker
import java.io.File

/**
 * Contact dialog that saves the bundled QR image to the public Pictures folder.
 */
class SaveQrDialog(activity: FragmentActivity) : Dialog(activity, com.cssq.base.R.style.DialogFragmentStyle) {
    init {
        // Only the close button or a successful save closes it.
        this.setCanceledOnTouchOutside(false)
        var itemBinding = DialogContactUsBinding.inflate(LayoutInflater.from(activity))
        setContentView(itemBinding.root)
        itemBinding.tvSave.clickDelay {
            if (!PermissionUtil.isStorageGranted()) {
                // Saving waits for the grant; if permission is refused nothing is saved.
                requestStoragePermission(activity, ::saveQrToGallery)
            } else {
                saveQrToGallery()
            }
        }
        itemBinding.ivClose.clickDelay {
            dismiss()
        }
    }

    // 存储权限申请方法
    private fun requestStoragePermission(activity: FragmentActivity, onGranted: () -> Unit) {
        // Shows the reason for the request while the system permission prompt is open.
        val permissionDialog = PrivacyDialogHelper.createPermissionDialog(
            if (VipTypeChecker.useShortPermissionTitle()) "存储权限使用说明" else "存储权限使用说明：",
            "为您提供保存客服联系方式服务",
            activity
        )
        permissionDialog.show()

        PermissionUtil.requestStorage(activity) { granted, _, _ ->
            permissionDialog.dismiss()
            if (granted) {
                onGranted()
            }
        }
    }

    // 保存二维码图片到相册的方法
    private fun saveQrToGallery() {
        // Any failure while decoding, writing or scanning is told to the user and the dialog stays
        // open.
        try {
            val qrBitmap = BitmapFactory.decodeResource(context.resources, com.xnxzm.xreeringtone.R.drawable.iv_qw_qr)
            val filePath =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qrcode_${System.currentTimeMillis()}.jpg")
            ImageSaveHelper.saveBitmap(qrBitmap, filePath) // 保存图片到文件
            ImageSaveHelper.notifyGallery(context, filePath.path)
            ToastUtil.showShort("保存成功")
            dismiss()
        } catch (e: Exception) {
            ToastUtil.showShort("保存失败")
        }
    }

    override fun show() {
        super.show()
        // Applied after super.show, once the window has been created.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 宽度铺满，高度自适应
    }
}
