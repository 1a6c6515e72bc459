// Stand-in for the maker's tools library (com.cssq.tools): a TextView's left drawable by resource.
package com.cssq.tools.extension

import android.widget.TextView

fun TextView.setDrawableLeft(resId: Int) = setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
