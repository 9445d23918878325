/*
 * Three image modes that the bar passes down to the bottom bar.
 */
package com.calmedex.view.compose2;

public enum Compose2ProeditFreeBottomBar$EImgMode {
	Module,
	Free,
	Link
}
