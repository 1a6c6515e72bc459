/*
 * Writes its six fields to a Parcel in declaration order, and CREATOR reads them back in the same
 * order: five strings, then the int. writeString accepts null, so null strings survive the round
 * trip. Any new field must be written and read at the same place in both methods.
 */
package com.obsadex.ringelves.repository.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A video ringtone; isCollect is "1" when the user collected it.
 */
data class VideoBean(
    val id: String? = null,
    val title: String? = null,
    val videoUrl: String? = null,
    val coverImgUrl: String? = null,
    val isCollect: String? = null,
    val collectCount: Int = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(videoUrl)
        dest.writeString(coverImgUrl)
        dest.writeString(isCollect)
        dest.writeInt(collectCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(source: Parcel): VideoBean = VideoBean(
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readInt()
        )

        /**
         * Arrays are created full of nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<VideoBean?> = arrayOfNulls(size)
    }
}
