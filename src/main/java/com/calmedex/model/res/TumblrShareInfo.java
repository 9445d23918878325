/*
 * Settings for a share to Tumblr, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class TumblrShareInfo extends ShareInfoToline {
}
