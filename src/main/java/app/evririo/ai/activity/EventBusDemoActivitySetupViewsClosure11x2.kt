/*
 * Appends each received SimpleTextEvent's text to the demo activity's log view, prefixed with a
 * label for the normal-priority listener.
 */
package app.evririo.ai.activity

import app.evririo.ai.event.SimpleTextEvent

import kotlin.jvm.internal.Lambda

internal class EventBusDemoActivitySetupViewsClosure11x2(private val activity: EventBusDemoActivity) : Lambda<Unit>(1), Function1<SimpleTextEvent, Unit> {
    override fun invoke(event: SimpleTextEvent) {
        val normal = event.text
        activity.binding.tvLog.append("普通优先级: ${event.text}\n")
    }
}
