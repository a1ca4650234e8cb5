/*
 * Appends each received SimpleTextEvent's text to the demo activity's log view, prefixed with a
 * label for the high-priority listener.
 */
package app.evririo.ai.activity

import app.evririo.ai.event.SimpleTextEvent

import kotlin.jvm.internal.Lambda

internal class EventBusDemoActivitySetupViewsClosure11x1(private val activity: EventBusDemoActivity) : Lambda<Unit>(1), Function1<SimpleTextEvent, Unit> {
    override fun invoke(event: SimpleTextEvent) {
        val high = event.text
        activity.binding.tvLog.append("高优先级: ${event.text}\n")
    }
}
