/*
 * Sets text color #FF36383E on the indented opening of the consent text.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

internal object DarkGrayStyle : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.color("#FF36383E".toColor())
    }
}
