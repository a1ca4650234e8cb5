// Stand-in for RongCloud IMLib's GroupInfoKeys (not served by any registry): changed group fields.
package io.rong.imlib.model;

public enum GroupInfoKeys { NAME, PORTRAIT_URI, NOTICE, INTRODUCTION }
