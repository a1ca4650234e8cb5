// Stand-in for RongCloud IMLib's FriendApplicationType (not served by any registry): friend application direction.
package io.rong.imlib.model;

public enum FriendApplicationType { Sent, Received }
