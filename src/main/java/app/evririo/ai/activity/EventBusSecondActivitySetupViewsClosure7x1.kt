/*
 * Appends each received MessageEvent's title and content to the second activity's event log, then
 * scrolls that log to the bottom so the newest line shows.
 */
package app.evririo.ai.activity

import app.evririo.ai.event.MessageEvent

import kotlin.jvm.internal.Lambda

internal class EventBusSecondActivitySetupViewsClosure7x1(private val activity: EventBusSecondActivity) : Lambda<Unit>(1), Function1<MessageEvent, Unit> {
    override fun invoke(event: MessageEvent) {
        val sticky = event.title
        activity.binding.tvEventLog.append("新粘性监听: ${event.title} - ${event.content}\n")
        activity.scrollToBottom()
    }
}
