/*
 * Settings for a share to Weibo, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class SinaweiboShareInfo extends ShareInfoToline {
}
