// Stand-in for LikeButton (com.like), which no registry serves: told when a LikeButton is tapped
// into or out of its liked state.
package com.like

interface OnLikeListener {
    fun liked(likeButton: LikeButton)

    fun unLiked(likeButton: LikeButton)
}
