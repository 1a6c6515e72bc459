/*
 * A function object that opens LocalityBillActivity from the fragment's host activity when
 * invoked.
 */
package com.obsadex.ringelves.ui.mine.fragment

import com.obsadex.ringelves.ui.mine.activity.LocalityBillActivity

internal class LocalityBillLauncher(val fragment:MineFragment):() -> Unit{
    override fun invoke() {
        LocalityBillActivity.start(fragment.requireActivity())
    }

}
