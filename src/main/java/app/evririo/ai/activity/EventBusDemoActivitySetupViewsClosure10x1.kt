/*
 * Appends each received SimpleTextEvent's text to the demo activity's log view, prefixed with a
 * label for the one-time listener.
 */
package app.evririo.ai.activity

import app.evririo.ai.event.SimpleTextEvent

import kotlin.jvm.internal.Lambda

internal class EventBusDemoActivitySetupViewsClosure10x1(private val activity: EventBusDemoActivity) : Lambda<Unit>(1), Function1<SimpleTextEvent, Unit> {
    override fun invoke(event: SimpleTextEvent) {
        val once = event.text
        activity.binding.tvLog.append("一次性监听: ${event.text}\n")
    }
}
