package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.appendText

object WelcomeTitleBuilder : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        // Appends the two runs with no separator, so any spacing or line break between them has to
        // come from the layout.
        span.appendText("多多铃声大全")
        span.appendText("稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解。")
    }
}
