/*
 * Span style setting text color #FF36383E for the closing consent sentence.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

internal object DarkBodyTextStyle : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.color("#FF36383E".toColor())
    }
}
