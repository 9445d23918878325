/*
 * Settings for a share to a WeChat chat, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class WechatShareInfo extends ShareInfoToline {
}
