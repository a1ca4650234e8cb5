// Stand-in for RongCloud IMLib's GroupOperation (not served by any registry): group operations.
package io.rong.imlib.model;

public enum GroupOperation { Create, Join, Kick, Dismiss, Quit }
