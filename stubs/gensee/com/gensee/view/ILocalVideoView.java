/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.view;

public interface ILocalVideoView {
}
