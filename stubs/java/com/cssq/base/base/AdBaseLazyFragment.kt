// Stand-in for the maker's base SDK (com.cssq.base): the fragment base with the ad helpers of the
// host activity (adStartFeed, from BaseLazyFragment); no ad is shown.
package com.cssq.base.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class AdBaseLazyFragment<VM : ViewModel, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>()
