/*
 * Callbacks from the bar to its host for type changes, item selection and deselection, colour
 * picks and lip-type changes. Items are passed as Object, so each receiver casts them to the type
 * it expects.
 */
package unnamed;

public interface MakeUpListener {
	public void onTypeChanged(MakeUpType type);

	public void onTypeChangedWithFlags(MakeUpType type, boolean show, boolean changeLook);

	public void onItemChangedWithFlags(Object item, boolean notChangeLook, boolean undoable);

	public void onItemTypeSelected(Object item, MakeUpType type);

	public void onLipTypeChanged(Object item, int lipType);

	public void onColorSelected(Object item);

	public void onItemDeselected(Object item);

	public void onItemChanged(Object item, boolean notChangeLook);

	public void onItemClicked(Object item);
}
