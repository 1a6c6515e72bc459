/*
 * Fills a span scope with two unstyled text runs, an app title followed by a permission notice.
 */
package com.obsadex.ringelves.util

import unnamed.SpanBuilder
import unnamed.SpanScope

object PermissionIntroTextBuilder : (SpanScope) -> Unit {

    override fun invoke(ss: SpanScope) {

        // Runs are appended in call order, so the title comes first.
        SpanBuilder.appendText(ss, "多多铃声大全")

        SpanBuilder.appendText(ss, "稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解。")

    }
}
