/*
 * Settings for a share to QQ, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class QQShareInfo extends ShareInfoToline {
}
