// Stand-in for RongCloud IMKit's IViewProviderListener (not served by any registry): lets a message
// provider ask the list to act on an item.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    /** Asks the conversation list to reload (clickType is provider-defined). */
    void onViewClick(int clickType, T data);
}
