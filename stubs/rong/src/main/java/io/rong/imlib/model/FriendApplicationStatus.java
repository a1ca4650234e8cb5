// Stand-in for RongCloud IMLib's FriendApplicationStatus (not served by any registry): friend application state.
package io.rong.imlib.model;

public enum FriendApplicationStatus { UnHandled, Accepted, Refused }
