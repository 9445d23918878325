/*
 * Settings for a share to Twitter, all inherited from ShareInfoToline.
 */
package com.calmedex.model.res;

public class TwitterShareInfo extends ShareInfoToline {
}
