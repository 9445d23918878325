/*
 * Settings for a share to Tencent Weibo, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class TencentweiboShareInfo extends ShareInfoToline {
}
