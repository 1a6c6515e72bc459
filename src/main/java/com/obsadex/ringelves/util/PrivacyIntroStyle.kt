/*
 * Sets color #8A8A8A on the closing sentence after the second link.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

internal object PrivacyIntroStyle : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.color("#8A8A8A".toColor())
    }
}
