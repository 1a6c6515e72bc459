package com.obsadex.ringelves.ui.mine.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.App
import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.util.UploadHelper
import com.xnxzm.xreeringtone.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ResultState
import unnamed.UserRepository
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * The profile (个人资料): loads it, saves each edited field to the server and shows the result;
 * logs out or deletes the account, after which the app carries on as a tourist.
 */
class PersonActivityViewModel : BaseViewModel<UserRepository>() {

    private val centerInfo = MutableLiveData<CenterInfoBean>()
    private val constellations = MutableLiveData<List<String>>()
    /**
     * restartEvent and finishEvent are only set together, in restart().
     */
    private val restartEvent = MutableLiveData<Boolean>()
    private val finishEvent = MutableLiveData<Unit>()

    fun getCenterInfo(): LiveData<CenterInfoBean> = centerInfo

    fun getConstellations(): LiveData<List<String>> = constellations

    /** True once the account has changed hands (logout or log-off): the app starts over. */
    fun getRestartEvent(): LiveData<Boolean> = restartEvent

    fun getFinishEvent(): LiveData<Unit> = finishEvent

    fun initData() {
        // These are the names from R.array.constellation_list, in resource order.
        constellations.value = App.instance.resources.getStringArray(R.array.constellation_list).toList()
    }

    fun refresh() {
        viewModelScope.launch {
            repository.refreshProfile()
                .onSuccess { centerInfo.value = it }
                .handleFailure()
        }
    }

    /** 1 男, 2 女. */
    fun updateSex(sex: Int) = update("gender" to sex)

    /**
     * The date is sent as a dash-joined year, month and day. Locale.CHINA keeps the digits
     * independent of the device locale.
     */
    fun updateBirthday(date: Date) = update("birth" to SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date))

    fun updateConstellation(constellation: String) = update("constellation" to constellation)

    fun updateNickname(nickname: String) = update("nickname" to nickname)

    /** Puts the picked image to storage with the server's upload token, then makes it the avatar. */
    fun uploadAvatar(uri: Uri) {
        viewModelScope.launch {
            repository.getOssToken()
                .onSuccess { token ->
                    val url = try {
                        // Reading the picked file and uploading it both run on IO, off the main
                        // thread.
                        withContext(Dispatchers.IO) {
                            val resolver = App.instance.contentResolver
                            // A null stream throws here and is caught like any other upload
                            // failure, so the avatar stays unchanged.
                            val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                            // The upload falls back to image/jpeg when the resolver reports no
                            // type.
                            UploadHelper.putObject(token, bytes, resolver.getType(uri) ?: "image/jpeg")
                        }
                    } catch (e: Exception) {
                        ToastUtil.showShort("头像上传失败")
                        // return@launch skips update, so head_img_url only changes after a
                        // successful upload.
                        return@launch
                    }
                    update("head_img_url" to url)
                }
                .handleFailure()
        }
    }

    /**
     * Each edit sends its one field alone. On success the profile is reloaded, so centerInfo shows
     * the server's values.
     */
    private fun update(field: Pair<String, Any>) {
        viewModelScope.launch {
            repository.updateInfo(mapOf(field))
                .onSuccess {
                    ToastUtil.showShort("修改成功")
                    refresh()
                }
                .handleFailure()
        }
    }

    /** 退出登录: the app becomes a tourist again; onDone runs once that is settled. */
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            // becomeTourist completes before onDone runs, and restart comes last.
            repository.becomeTourist()
            onDone()
            restart()
        }
    }

    /** 注销账号: the server deletes the account, then the app becomes a tourist again. */
    fun deleteAccount() {
        viewModelScope.launch {
            // The switch to tourist only happens after the server confirms the deletion. A failure
            // leaves the current login in place.
            val result = repository.unregisterAccount().handleFailure()
            if (result is ResultState.Success) {
                repository.becomeTourist()
                ToastUtil.showShort("账号已注销")
                restart()
            }
        }
    }

    private fun restart() {
        // restartEvent is set before finishEvent.
        restartEvent.value = true
        finishEvent.value = Unit
    }
}
