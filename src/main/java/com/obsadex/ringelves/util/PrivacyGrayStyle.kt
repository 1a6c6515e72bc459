/*
 * Sets color #8A8A8A on the lead-in span of the notice text.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

internal object PrivacyGrayStyle : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.color("#8A8A8A".toColor())
    }
}
