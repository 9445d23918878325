/*
 * Settings for a share to Facebook, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class FacebookShareInfo extends ShareInfoToline {
}
