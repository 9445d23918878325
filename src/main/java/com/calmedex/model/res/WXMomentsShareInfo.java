/*
 * Settings for a share to WeChat Moments, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class WXMomentsShareInfo extends ShareInfoToline {
}
