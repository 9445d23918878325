package com.calmedex.activity.photoselector;

import android.os.Bundle;
import android.widget.AdapterView;

import com.brinedor.photoselector.MediaStorePhotosDB;
import com.brinedor.photoselector.MediaStorePhotosDB.MediaSortMode;
import com.brinedor.photoselector.ui.MediaStoreGridFragment;

import java.util.ArrayList;

import unnamed.SelectedPhoto;

/**
 * A fragment that shows thumbnails of images from the <code>MediaStore</code> and lets the user
 * select several of them.
 */
public class MultiPhotoSelectorFragment extends MediaStoreGridFragment implements AdapterView.OnItemClickListener {

	
	/**
	 * List order is selection order; the item at position i shows number i + 1.
	 */
	private final ArrayList<SelectedPhoto> selectedItems;
	
	
	public static MultiPhotoSelectorFragment newInstance(String tag) {
	        MultiPhotoSelectorFragment f = new MultiPhotoSelectorFragment();
	        Bundle b = new Bundle();
	        b.putString("tag", tag);
	        f.setArguments(b);
	        return f;
	}
	 
	
	 
	public MultiPhotoSelectorFragment()
	{
		super();
		this.selectedItems = new ArrayList<SelectedPhoto>(20);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		for(int i = 0;i < selectedItems.size();i++)
		{
			SelectedPhoto item = selectedItems.get(i);
			// Clears only the marks; the list keeps its items.
			item.clearSelection();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The grid's photos were read afresh: their copies of the picks take the numbers again.
		for(int i = 0;i < selectedItems.size();i++)
		{
			int at = photoFiles.indexOf(selectedItems.get(i));
			if (at >= 0) {
				selectedItems.set(i, photoFiles.get(at));
			}
			selectedItems.get(i).setSelectionIndex(i + 1);
		}
	}
	

	@Override
	protected void onPhotoItemClick(SelectedPhoto v) {
		// Once more than 30 photos are selected, clicks that would add another are ignored.
		if(selectedItems.size() > 30 && !selectedItems.contains(v)){
			return ;
		}
		
       // Removal matches by equals; a hit means the click deselects.
       boolean b =  selectedItems.remove(v);
       if(b)
       {
    	   v.clearSelection();
    	   
    	   // renumber the remaining selections
    	   for(int i = 0;i < selectedItems.size();i++)
    	   {
    		   SelectedPhoto item = selectedItems.get(i);
    		   // Renumbers from 1, e.g. removing the 2nd of three makes the 3rd show 2.
    		   item.setSelectionIndex(i + 1);
    	   }
       }else {
        	
        	selectedItems.add(v);
        	v.setSelectionIndex(selectedItems.size());
        
        }
	}
	
	@Override
	public void reloadPhotos(boolean cached){
		// Ignores cached and always reloads, sorted by date.
		photoFiles = MediaStorePhotosDB.getInstance().getPhotoList(MediaSortMode.MediaSortMode_Date);
		photoGrid.setFileList(photoFiles);
	}

	/**
	 * Returns the live list; callers' changes affect this fragment.
	 */
	public final ArrayList<SelectedPhoto> getSelectedItems() {
		return selectedItems;
	}


}
