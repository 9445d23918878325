/*
 * Loads the category chosen in the bottom bar once the shape strip has slid away. It hides the
 * lip-type control, then switches on the selected button id. For that id it changes the bar's
 * makeup type, fetches shapes and colours from MakeUpDataManager, and fills the shape and colour
 * strips. At the end it sends an analytics event naming the category.
 */
package unnamed;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.sketch.info.TTieZhiListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ButtonTypeRunnable implements Runnable {
	final BottomButtonClickListener owner;

	ButtonTypeRunnable(final BottomButtonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The map stays empty for the decorate and face-painting buttons, and for any id that
		// matches no case. The event at the end is then sent without a button_type.
		Map<String, String> map = new HashMap<String, String>();
		// Hidden up front so that only the lip case, which shows it again, leaves the lip-type
		// control visible.
		owner.bottomBar.mExtraTypeiView.setVisibility(View.GONE);
		switch (owner.bottomBar.selectBottomButtonId) {
			// One-key mode shows its own strip and passes null to empty the colour strip.
			case R.id.item_tc_onekey: {
				owner.bottomBar.changeToOnKeyType();
				owner.bottomBar.showOnekeyScrollView(false);
				owner.bottomBar.showColorScrollView(null);
				map.put("button_type", "onekey");
			}
				break;
			case R.id.item_tc_foundation: {
				// changeType gets true only for foundation, highlight, lip and contact.
				owner.bottomBar.changeType(MakeUpType.FOUNDATION, true);
				ArrayList<FilterInfo> list = MakeUpDataManager.getInstance().getFoundationColors();
				// Foundation, lip and highlight put their FilterInfo colours into the combined
				// colour-shape strip and leave the separate colour strip empty.
				owner.bottomBar.showColorShapeScrollView(list);
				owner.bottomBar.showColorScrollView(null);
				map.put("button_type", "foundation");
			}
				break;
			case R.id.item_bar_lip: {
				owner.bottomBar.changeType(MakeUpType.LIP, true);
				ArrayList<FilterInfo> list = MakeUpDataManager.getInstance().getLipColors();
				// Refreshes the lip-type control for the current mLipExtratype before the control
				// is made visible.
				owner.bottomBar.setLipExtratypeUI();
				owner.bottomBar.mExtraTypeiView.setVisibility(View.VISIBLE);
				owner.bottomBar.showColorShapeScrollView(list);
				owner.bottomBar.showColorScrollView(null);
				map.put("button_type", "lip");
			}
				break;
			// Lash, line, brow and blush share one pattern. ImageInfo shapes go to the shape strip
			// with flags false and true, and FilterInfo colours go to a separate colour strip.
			case R.id.item_bar_eyelashes: {
				owner.bottomBar.changeType(MakeUpType.LASH, false);
				ArrayList<FilterInfo> colors = MakeUpDataManager.getInstance().getLashColors();
				ArrayList<ImageInfo> list = MakeUpDataManager.getInstance().getLashShapes();
				owner.bottomBar.showShapeScrollView(list, false, true);
				owner.bottomBar.showColorScrollView(colors);
				map.put("button_type", "lash");
			}
				break;
			case R.id.item_bar_eyeliner: {
				owner.bottomBar.changeType(MakeUpType.LINE, false);
				ArrayList<ImageInfo> list = MakeUpDataManager.getInstance().getLineShapes();
				ArrayList<FilterInfo> colors = MakeUpDataManager.getInstance().getLineColors();
				owner.bottomBar.showShapeScrollView(list, false, true);
				owner.bottomBar.showColorScrollView(colors);
				map.put("button_type", "line");
			}
				break;
			case R.id.item_bar_eyebrow: {
				owner.bottomBar.changeType(MakeUpType.BROW, false);
				ArrayList<ImageInfo> list = MakeUpDataManager.getInstance().getBrowShapes();
				ArrayList<FilterInfo> colors = MakeUpDataManager.getInstance().getBrowColors();
				owner.bottomBar.showShapeScrollView(list, false, true);
				owner.bottomBar.showColorScrollView(colors);
				map.put("button_type", "brow");
			}
				break;
			case R.id.item_bar_blusher: {
				owner.bottomBar.changeType(MakeUpType.BLUSH, false);
				ArrayList<FilterInfo> colors = MakeUpDataManager.getInstance().getBlushColors();
				ArrayList<ImageInfo> list = MakeUpDataManager.getInstance().getBlushShapes();
				owner.bottomBar.showShapeScrollView(list, false, true);
				owner.bottomBar.showColorScrollView(colors);
				map.put("button_type", "blush");
			}
				break;
			// Shadow, glitter and double-lid pass false as the third shape-strip flag and show no
			// colour strip, unlike the lash-to-blush group.
			case R.id.item_tc_eyeshadow: {
				owner.bottomBar.changeType(MakeUpType.SHADOW, false);
				ArrayList<ImageInfo> list = MakeUpDataManager.getInstance().getShadowShapes();
				owner.bottomBar.showShapeScrollView(list, false, false);
				owner.bottomBar.showColorScrollView(null);
				map.put("button_type", "shadow");
			}
				break;
			case R.id.item_tc_glitter: {
				owner.bottomBar.changeType(MakeUpType.GLITTER, false);
				ArrayList<ImageInfo> list = MakeUpDataManager.getInstance().getGlitterShapes();
				owner.bottomBar.showShapeScrollView(list, false, false);
				owner.bottomBar.showColorScrollView(null);
				map.put("button_type", "glitter");
			}
				break;
			case R.id.item_bar_doubleeyelid: {
				owner.bottomBar.changeType(MakeUpType.DOUBLE_LID, false);
				ArrayList<ImageInfo> list = MakeUpDataManager.getInstance().getDoubleLidShapes();
				owner.bottomBar.showShapeScrollView(list, false, false);
				owner.bottomBar.showColorScrollView(null);
				map.put("button_type", "doublelid");
			}
				break;
			case R.id.item_tc_beauty: {
				owner.bottomBar.changeType(MakeUpType.HIGHLIGHT, true);
				owner.bottomBar.showColorShapeScrollView(MakeUpDataManager.getInstance().getHighlightColors());
				owner.bottomBar.showColorScrollView(null);
				map.put("button_type", "highlight");
			}
				break;
			// Contact is the only case that passes true as the second shape-strip flag. It also
			// has both a shape strip and a colour strip.
			case R.id.bottombar_contact: {
				owner.bottomBar.changeType(MakeUpType.CONTACT, true);
				ArrayList<FilterInfo> colors = MakeUpDataManager.getInstance().getContactColors();
				ArrayList<ImageInfo> list = MakeUpDataManager.getInstance().getContactShapes();
				owner.bottomBar.showShapeScrollView(list, true, true);
				owner.bottomBar.showColorScrollView(colors);
				map.put("button_type", "contact");
			}
				break;
			// The decorate slots use changeToDecrateType with a TTieZhiListInfo list instead of
			// changeType, and they add nothing to the event map.
			case R.id.bottombar_decorate1: {
				owner.bottomBar.changeToDecrateType(MakeUpType.DECORATE_1);
				ArrayList<TTieZhiListInfo> list = MakeUpDataManager.getInstance().getDecorate1();
				owner.bottomBar.showDecrateScrollView(list, false);
				owner.bottomBar.showColorScrollView(null);
			}
				break;
			case R.id.bottombar_decorate2: {
				owner.bottomBar.changeToDecrateType(MakeUpType.DECORATE_2);
				ArrayList<TTieZhiListInfo> list = MakeUpDataManager.getInstance().getDecorate2();
				owner.bottomBar.showDecrateScrollView(list, false);
				owner.bottomBar.showColorScrollView(null);
			}
				break;
			case R.id.bottombar_decorate3: {
				owner.bottomBar.changeToDecrateType(MakeUpType.DECORATE_3);
				ArrayList<TTieZhiListInfo> list = MakeUpDataManager.getInstance().getDecorate3();
				owner.bottomBar.showDecrateScrollView(list, false);
				owner.bottomBar.showColorScrollView(null);
			}
				break;
			case R.id.bottombar_decorate4: {
				owner.bottomBar.changeToDecrateType(MakeUpType.DECORATE_4);
				ArrayList<TTieZhiListInfo> list = MakeUpDataManager.getInstance().getDecorate4();
				// Decorate 4 differs from slots 1 to 3. It empties the shape strip and hands its
				// list to the colour strip instead of the decorate strip.
				owner.bottomBar.showShapeScrollView(null, false, false);
				owner.bottomBar.showColorScrollView(list);
			}
				break;
			case R.id.bottombar_facepainting: {
				// Face painting only shows its own strip. It does not change the type, does not
				// touch the colour strip and adds nothing to the map.
				owner.bottomBar.showFacepaintingScrollView();
			}
				break;
		}
		// Reached for every id, including ids that no case matches.
		FlurryAgent.logEvent("makeupadv_button_type", map);
	}
}
