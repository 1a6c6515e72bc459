// Stand-in for the maker's base SDK (com.cssq.base): the fragment base of the ad screens; its ad
// helpers are BaseLazyFragment's (the host activity's), and no ad is shown.
package com.cssq.base.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class AdBaseLazyFragment<VM : ViewModel, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>()
