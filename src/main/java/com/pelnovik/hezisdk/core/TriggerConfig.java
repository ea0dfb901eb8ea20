/*
 * Plain data that ActivityLauncher.loadTrigger fills in two stages: first the server fields, then
 * the three flags from HzSDKBean, before the icon is cached and shown.
 */
package com.pelnovik.hezisdk.core;

/**
 * How one trigger icon looks and behaves: the server's trigger config (icon, how long it shows,
 * what a tap opens) plus the host's icon flags.
 */
public class TriggerConfig {
    public String imageUrl;
    /**
     * "gif" for an animated icon, anything else for a still image.
     */
    public String imageType;
    /**
     * Seconds the icon stays; 0 keeps it until dismissed.
     */
    public int showDuration;
    /**
     * The activity token a tap opens.
     */
    public String target;
    /**
     * Set from HzSDKBean.isIconAutoPullOver.
     */
    public boolean autoSnap;
    public boolean autoFade;
    public boolean autoHide;
}
