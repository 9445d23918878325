/*
 * Settings for a share to Instagram, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class InstagramShareInfo extends ShareInfoToline {
}
